// Stand-in for the Minecraft server: a block is broken.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class BlockBreakEvent extends Event {
	public BlockBreakEvent(Block block){
		super(Type.BLOCK_BREAK, block);
	}
}
