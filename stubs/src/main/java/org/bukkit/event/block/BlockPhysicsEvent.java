// Stand-in for the Minecraft server: a block's surroundings changed.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class BlockPhysicsEvent extends Event {
	public BlockPhysicsEvent(Block block){
		super(Type.BLOCK_PHYSICS, block);
	}
}
