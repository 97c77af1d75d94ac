/*
 * Repeating task that re-lights each tracked block that still matches the config. It removes
 * blocks that no longer match through the iterator, for example after their world is dropped from
 * worlds.
 */
package uk.co.zendevio.bukkit;

import java.util.Iterator;

import org.bukkit.block.Block;

public class GloWoolRelightTask implements Runnable {
	GloWool plugin;
	
	public GloWoolRelightTask(GloWool instance){
		this.plugin = instance;
	}
	
	public void run(){
		Iterator<Block> iterator = this.plugin.blocksLit.iterator();
		while (iterator.hasNext()){
			Block block = iterator.next();
			if (plugin.shouldLight(block)){
				plugin.lightBlock(block);
			}else {
				iterator.remove();
			}
		}
	}
	
}
