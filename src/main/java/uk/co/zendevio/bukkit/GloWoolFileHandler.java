/*
 * Creates the data folder, an empty block file and a default config, and saves blocksLit with Java
 * object serialization and reads it back. The saved form is a HashMap from world UID to a list of
 * int[3] coordinates. It reads the plugin's path fields, so they must be set before any call.
 */
package uk.co.zendevio.bukkit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;

public class GloWoolFileHandler {
	GloWool plugin;
	
	public GloWoolFileHandler(GloWool instance){
		this.plugin = instance;
	}
	
	public void createFiles(){
    	File dir = new File(this.plugin.configDirPath);
    	File blocks = new File(this.plugin.blocksLitFilePath);
    	File config = new File(this.plugin.configFilePath);
    	
    	if (!dir.exists()){
    		// mkdir creates only the last directory level.
    		dir.mkdir();
    	}
    	
    	if (!blocks.exists()){
    		try {
    			blocks.createNewFile();
			}catch (IOException e){
				e.printStackTrace();
			}
    	}
    	
    	// The default config lists only the wool id, sets relight-freq to 2 and leaves worlds
    	// empty.
    	if (!config.exists()){
    		try {
    			YamlConfiguration yml = new YamlConfiguration();
    			ArrayList<Integer> ids = new ArrayList<Integer>();
    			
    			ids.add(Material.WOOL.getId());
    			
    			yml.set("block-ids", ids);
    			yml.set("relight-freq", 2);
    			yml.set("worlds", new ArrayList<String>());
    			
    			yml.save(config);
    		}catch (Exception e){
    			e.printStackTrace();
		    }
    	}
    }
    
    @SuppressWarnings("unchecked")
	public void loadBlockMap() throws Exception {
    	Server server = this.plugin.getServer();
    	HashMap<UUID, ArrayList<int[]>> blockCoords;
    	
    	// An empty file makes the ObjectInputStream constructor throw, and the exception passes up
    	// to onEnable.
    	try (FileInputStream file = new FileInputStream(this.plugin.blocksLitFilePath)){
    		blockCoords = (HashMap<UUID, ArrayList<int[]>>) new ObjectInputStream(file).readObject();
    	}
    	
    	for (Map.Entry<UUID, ArrayList<int[]>> worldInfo : blockCoords.entrySet()){
    		UUID worldId = worldInfo.getKey();
    		
    		for (int[] coords :  worldInfo.getValue()){
    			// Coordinates are stored as x, y, z. Blocks are appended to the current list, and
    			// an exception here leaves the blocks added so far in place.
    			this.plugin.blocksLit.add(server.getWorld(worldId).getBlockAt(coords[0], coords[1], coords[2]));
    		}
    	}
    }
    
    public void writeBlockMap() throws Exception {
    	Map<UUID, ArrayList<int[]>> blocks = new HashMap<UUID, ArrayList<int[]>>();
    	// Opening the output stream truncates the file before the map is built.
    	ObjectOutputStream stream = new ObjectOutputStream(new FileOutputStream(this.plugin.blocksLitFilePath));
    	
    	for (Block block : this.plugin.blocksLit){
    		int[] coords = new int[3];
    		
    		coords[0] = block.getX();
    		coords[1] = block.getY();
    		coords[2] = block.getZ();
    		
    		// Creates each world's list on its first block, so three blocks in two worlds give two
    		// map entries.
    		if (blocks.get(block.getWorld().getUID()) == null){
    			blocks.put(block.getWorld().getUID(), new ArrayList<int[]>());
    		}
    		
    		blocks.get(block.getWorld().getUID()).add(coords);
    	}
    	
    	stream.writeObject(blocks);
    	stream.flush();
    	stream.close();
    }
	
}
