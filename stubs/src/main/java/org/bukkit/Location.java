// Stand-in for the Minecraft server: a place.
package org.bukkit;

public class Location {
	public final int x, y, z;
	
	public Location(int x, int y, int z){
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
