// Stand-in for the Minecraft server: a cancellable block event.
package org.bukkit.event;

import org.bukkit.block.Block;

public abstract class Event {
	public enum Type { BLOCK_PHYSICS, BLOCK_BREAK }
	
	public enum Priority { Normal }
	
	public final Type type;
	private final Block block;
	/**
	 * Every event here is cancellable; Bukkit needs Cancellable for that.
	 */
	private boolean cancelled;
	
	protected Event(Type type, Block block){
		this.type = type;
		this.block = block;
	}
	
	public Block getBlock(){
		return block;
	}
	
	public boolean isCancelled(){
		return cancelled;
	}
	
	public void setCancelled(boolean cancelled){
		this.cancelled = cancelled;
	}
}
