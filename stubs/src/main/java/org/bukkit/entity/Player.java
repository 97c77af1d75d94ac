// Stand-in for the Minecraft server: the player, who keeps and prints what it is sent.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	public final Set<String> permissions = new HashSet<String>();
	public final List<String> seen = new ArrayList<String>();
	private final String name;
	
	public Player(String name){
		this.name = name;
	}
	
	public boolean hasPermission(String permission){
		return permissions.contains(permission);
	}
	
	public void sendMessage(String message){
		see(name + ": " + message);
	}
	
	/**
	 * Records the change as text only and ignores data; nothing is sent to a client, as Bukkit
	 * would do.
	 */
	public void sendBlockChange(Location location, Material type, byte data){
		see(name + " sees " + type + " at " + location.x + " " + location.y + " " + location.z);
	}
	
	private void see(String line){
		seen.add(line);
		System.out.println(line);
	}
}
