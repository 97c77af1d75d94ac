/*
 * Prefixes each message with "<name> <version>: " from the plugin description and sends it to the
 * "Minecraft" logger at INFO or WARNING level.
 */
package uk.co.zendevio.bukkit;

import java.util.logging.Logger;

import org.bukkit.plugin.PluginDescriptionFile;

public class GloWoolLogHandler {
	private Logger logger = Logger.getLogger("Minecraft");
	
	private GloWool plugin;
	
	public GloWoolLogHandler(GloWool instance){
		this.plugin = instance;
	}
	
	private String buildString(String msg){
		PluginDescriptionFile pdFile = this.plugin.getDescription();
		
		return pdFile.getName() + " " + pdFile.getVersion() + ": " + msg;
	}
	
	public void info(String msg){
		logger.info(this.buildString(msg));
	}
	
	public void warn(String msg){
		logger.warning(this.buildString(msg));
	}
	
}
