// Stand-in for the Minecraft server: its console, as "player" in "world".
package org.bukkit.craftbukkit;

import java.io.File;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.plugin.PluginManager;

public class Main {
	public final Server server;
	public final Player player = new Player("player");
	
	public Main(File folder, File plugin) throws Exception {
		server = new Server(folder, plugin);
	}
	
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "%4$s: %5$s%n");
		Main console = new Main(new File("."), new File(args[0]));
		Scanner in = new Scanner(System.in);
		for (String line = ""; !line.equals("stop"); ){
			line = in.hasNextLine() ? in.nextLine().trim() : "stop";
			String out = console.handle(line);
			if (out != null){
				System.out.println(out);
			}
		}
	}
	
	public String handle(String line) throws Exception {
		String[] words = line.trim().split("\\s+");
		PluginManager events = server.getPluginManager();
		try {
			String name = words[0].substring(1);
			Map<?, ?> commands = (Map<?, ?>) server.plugin.getDescription().yml.get("commands");
			if (words[0].startsWith("/") && commands.containsKey(name)){
				if (!server.plugin.onCommand(player, new Command(name), name, Arrays.copyOfRange(words, 1, words.length))){
					player.sendMessage((String) ((Map<?, ?>) commands.get(name)).get("usage"));
				}
				return null;
			}
			switch (words[0]){
			case "grant":
				player.permissions.add(words[1]);
				return null;
			case "tick":
				for (int i = Integer.parseInt(words[1]); i > 0; i--){
					server.getScheduler().tick();
				}
				return null;
			case "stop":
				server.stop();
				return null;
			}
			int x = Integer.parseInt(words[1]), y = Integer.parseInt(words[2]), z = Integer.parseInt(words[3]);
			Block block = server.world.getBlockAt(x, y, z);
			int[] state = server.world.handle.at(x, y, z);
			switch (words[0]){
			case "set":
				Material type = Material.getMaterial(Integer.parseInt(words[4]));
				if (type == null){
					break;
				}
				// Only the type id changes: no event fires and the light stays as it was, unlike
				// placing a block on a real server.
				state[0] = type.getId();
				return null;
			case "power":
			case "unpower":
				// Only the power flag changes, then physics events go to the block and its six
				// neighbours; no redstone is simulated.
				state[2] = words[0].equals("power") ? 1 : 0;
				events.callEvent(new BlockPhysicsEvent(block));
				for (BlockFace face : BlockFace.values()){
					events.callEvent(new BlockPhysicsEvent(block.getRelative(face, 1)));
				}
				return null;
			case "break":
				BlockBreakEvent event = new BlockBreakEvent(block);
				events.callEvent(event);
				if (!event.isCancelled()){
					state[0] = 0;
				}
				return null;
			case "light":
				return "light " + x + " " + y + " " + z + ": " + block.getLightLevel();
			}
		}catch (NumberFormatException | IndexOutOfBoundsException e){
		}
		return "Unknown line: " + line;
	}
}
