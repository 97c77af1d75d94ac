// Stand-in for the Minecraft server: plugin.yml.
package org.bukkit.plugin;

import java.util.Map;

public class PluginDescriptionFile {
	public final Map<String, Object> yml;
	
	/**
	 * Keeps the map unchecked, where Bukkit rejects a description without a name or main.
	 */
	public PluginDescriptionFile(Map<String, Object> yml){
		this.yml = yml;
	}
	
	public String getName(){
		return (String) yml.get("name");
	}
	
	public String getVersion(){
		return String.valueOf(yml.get("version"));
	}
}
