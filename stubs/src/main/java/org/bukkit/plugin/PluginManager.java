// Stand-in for the Minecraft server: listeners by event type.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	public final Set<Event.Type> cancelled = EnumSet.noneOf(Event.Type.class);
	private final Map<Event.Type, List<Listener>> listeners = new EnumMap<Event.Type, List<Listener>>(Event.Type.class);
	
	public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, JavaPlugin plugin){
		listeners.computeIfAbsent(type, key -> new ArrayList<Listener>()).add(listener);
	}
	
	public void callEvent(Event event){
		// Cancellation comes from the cancelled set before any listener runs, whereas Bukkit
		// events start uncancelled; priority is ignored.
		event.setCancelled(cancelled.contains(event.type));
		for (Listener listener : listeners.getOrDefault(event.type, new ArrayList<Listener>())){
			if (event.type == Event.Type.BLOCK_PHYSICS){
				((BlockListener) listener).onBlockPhysics((BlockPhysicsEvent) event);
			}else {
				((BlockListener) listener).onBlockBreak((BlockBreakEvent) event);
			}
		}
	}
}
