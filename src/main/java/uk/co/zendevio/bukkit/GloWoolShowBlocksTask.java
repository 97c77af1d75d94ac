/*
 * Delayed task that ends the show command by sending one player each tracked block's real type and
 * data, replacing the wood shown earlier.
 */
package uk.co.zendevio.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class GloWoolShowBlocksTask implements Runnable {
	GloWool plugin;
	Player player;
	
	public GloWoolShowBlocksTask(GloWool instance, Player inPlayer){
		this.plugin = instance;
		this.player = inPlayer;
	}
	
	public void run(){
		for (Block block : this.plugin.blocksLit){
			player.sendBlockChange(block.getLocation(), block.getType(), block.getData());
		}
	}
	
}
