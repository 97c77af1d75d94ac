// Stand-in for the Minecraft server: who runs a command.
package org.bukkit.command;

public interface CommandSender {
	boolean hasPermission(String permission);
	
	void sendMessage(String message);
}
