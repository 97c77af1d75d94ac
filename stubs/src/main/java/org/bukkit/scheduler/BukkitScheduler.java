// Stand-in for the Minecraft server: tasks run by tick.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<Runnable, long[]>();
	private long now;
	
	public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period){
		// Returns no task id, unlike Bukkit; time moves only through tick(), and scheduling the
		// same Runnable again replaces it.
		tasks.put(task, new long[]{now + Math.max(delay, 1), period});
	}
	
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay){
		scheduleSyncRepeatingTask(plugin, task, delay, 0);
	}
	
	public void tick(){
		now++;
		for (Map.Entry<Runnable, long[]> task : new ArrayList<Map.Entry<Runnable, long[]>>(tasks.entrySet())){
			long[] when = task.getValue();
			if (when[0] == now){
				task.getKey().run();
				if (when[1] > 0){
					when[0] += when[1];
				}else {
					tasks.remove(task.getKey());
				}
			}
		}
	}
}
