// Stand-in for the Minecraft server: a world and its handle.
package org.bukkit.craftbukkit;

import net.minecraft.server.WorldServer;

import org.bukkit.World;

public class CraftWorld extends World {
	public CraftWorld(String name){
		super(name);
	}
	
	public WorldServer getHandle(){
		return handle;
	}
}
