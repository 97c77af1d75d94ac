// Stand-in for the Minecraft server: a world.
package org.bukkit;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.WorldServer;

import org.bukkit.block.Block;

public class World {
	public final WorldServer handle = new WorldServer();
	private final Set<List<Integer>> unloaded = new HashSet<List<Integer>>();
	private final String name;
	
	public World(String name){
		this.name = name;
	}
	
	public String getName(){
		return name;
	}
	
	public UUID getUID(){
		return UUID.nameUUIDFromBytes(name.getBytes());
	}
	
	public Block getBlockAt(int x, int y, int z){
		return new Block(this, x, y, z);
	}
	
	public boolean isChunkLoaded(Chunk chunk){
		return !unloaded.contains(Arrays.asList(chunk.x, chunk.z));
	}
	
	/**
	 * Only marks the chunk for isChunkLoaded; its blocks stay readable, where Bukkit would load
	 * the chunk again.
	 */
	public void unloadChunk(int x, int z){
		unloaded.add(Arrays.asList(x, z));
	}
}
