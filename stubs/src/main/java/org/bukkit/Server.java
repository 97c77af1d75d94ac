// Stand-in for the Minecraft server: world "world" in world.dat, and the plug-in from plugin.yml.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.UUID;

import org.bukkit.craftbukkit.CraftWorld;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final World world = new CraftWorld("world");
	public JavaPlugin plugin;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final File worldFile;
	
	public Server(File folder, File jar) throws Exception {
		worldFile = new File(folder, "world.dat");
		world.handle.load(worldFile);
		URLClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, getClass().getClassLoader());
		PluginDescriptionFile description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()){
			description = new PluginDescriptionFile(new Yaml().load(in));
		}
		File plugins = new File(folder, "plugins");
		plugins.mkdirs();
		// Loads only this one jar's plug-in and calls onEnable directly, whereas Bukkit loads
		// every plug-in in the plugins folder.
		plugin = (JavaPlugin) loader.loadClass((String) description.yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(plugins, description.getName()));
		plugin.onEnable();
	}
	
	public void stop() throws Exception {
		plugin.onDisable();
		world.handle.save(worldFile);
	}
	
	public PluginManager getPluginManager(){
		return pluginManager;
	}
	
	public BukkitScheduler getScheduler(){
		return scheduler;
	}
	
	public World getWorld(UUID uid){
		return world.getUID().equals(uid) ? world : null;
	}
}
