// Stand-in for the Minecraft server: a block, equal by world and place.
package org.bukkit.block;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;
	
	public Block(World world, int x, int y, int z){
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	private int[] state(){
		return world.handle.at(x, y, z);
	}
	
	public Material getType(){
		return Material.getMaterial(getTypeId());
	}
	
	public int getTypeId(){
		return state()[0];
	}
	
	public byte getData(){
		return (byte) state()[1];
	}
	
	public World getWorld(){
		return world;
	}
	
	public int getX(){
		return x;
	}
	
	public int getY(){
		return y;
	}
	
	public int getZ(){
		return z;
	}
	
	public Block getRelative(BlockFace face, int distance){
		return world.getBlockAt(x + face.x * distance, y + face.y * distance, z + face.z * distance);
	}
	
	public byte getLightLevel(){
		return (byte) state()[3];
	}
	
	public Chunk getChunk(){
		return new Chunk(x >> 4, z >> 4);
	}
	
	public Location getLocation(){
		return new Location(x, y, z);
	}
	
	public boolean isBlockPowered(){
		return state()[2] != 0;
	}
	
	/**
	 * True when any of the six touching blocks has its power flag set; no redstone rules are
	 * modelled.
	 */
	public boolean isBlockIndirectlyPowered(){
		for (BlockFace face : BlockFace.values()){
			if (getRelative(face, 1).isBlockPowered()){
				return true;
			}
		}
		return false;
	}
	
	private List<Object> key(){
		return Arrays.asList(world, x, y, z);
	}
	
	public boolean equals(Object other){
		return other instanceof Block && key().equals(((Block) other).key());
	}
	
	public int hashCode(){
		return key().hashCode();
	}
}
