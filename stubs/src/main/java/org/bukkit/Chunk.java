// Stand-in for the Minecraft server: a chunk.
package org.bukkit;

public class Chunk {
	public final int x, z;
	
	public Chunk(int x, int z){
		this.x = x;
		this.z = z;
	}
}
