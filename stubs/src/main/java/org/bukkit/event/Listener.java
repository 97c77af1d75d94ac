// Stand-in for the Minecraft server: an event listener.
package org.bukkit.event;

public interface Listener {
}
