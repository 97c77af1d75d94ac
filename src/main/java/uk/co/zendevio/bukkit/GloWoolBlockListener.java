/*
 * Keeps blocksLit in step with redstone for configured blocks. On a physics update a powered block
 * is lit and added, and an unpowered block that is tracked is unlit and removed. Breaking a
 * configured block unlights and removes it. Cancelled events are ignored.
 */
package uk.co.zendevio.bukkit;

import org.bukkit.block.Block;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.BlockPhysicsEvent;

public class GloWoolBlockListener extends BlockListener {
	GloWool plugin;
	
	public GloWoolBlockListener(GloWool instance) {
		this.plugin = instance;
	}
	
	public void onBlockPhysics(BlockPhysicsEvent event) {
		if (event.isCancelled()){
			return;
		}
		
		Block block = event.getBlock();
		Boolean blockHandled = plugin.blocksLit.contains(block);
		
		if (!plugin.shouldLight(block)){
			return;
		}
		
		if (block.isBlockPowered() || block.isBlockIndirectlyPowered()){
			plugin.lightBlock(block);
			// Checked against the list as it stood before this event, so a block is never added
			// twice.
			if (!blockHandled){
				plugin.blocksLit.add(block);
			}
		}else if (blockHandled) {
			plugin.unLightBlock(block);
			plugin.blocksLit.remove(block);
		}
	}
	
	public void onBlockBreak(BlockBreakEvent event) {
		if (event.isCancelled()){
			return;
		}
		
		Block block = event.getBlock();
		
		if (plugin.shouldLight(block)){
			plugin.unLightBlock(block);
			plugin.blocksLit.remove(block);
		}
	}
	
	
	
}
