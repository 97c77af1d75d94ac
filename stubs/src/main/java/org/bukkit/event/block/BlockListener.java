// Stand-in for the Minecraft server: a block event listener.
package org.bukkit.event.block;

import org.bukkit.event.Listener;

public class BlockListener implements Listener {
	public void onBlockPhysics(BlockPhysicsEvent event){
	}
	
	public void onBlockBreak(BlockBreakEvent event){
	}
}
