/*
 * Lights configured blocks while they are redstone powered, and keeps the list of lit blocks
 * across restarts by loading it on enable and writing it on disable. On enable it builds the file
 * paths under the data folder, creates the handlers and default files, and loads the config and
 * then the saved blocks. It then registers the listener for physics and break events and starts
 * the repeating relight task. blocksLit is shared by the listener, the file handler and both
 * tasks, all of which run on the server thread. The light helpers wrap illuminateBlock at level 15
 * or 0.
 */
package uk.co.zendevio.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.EnumSkyBlock;
import net.minecraft.server.WorldServer;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.CraftWorld;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * GloWool: lights up configured blocks while they are redstone powered.
 */
public class GloWool extends JavaPlugin {
	/**
	 * These paths are read by the file handler, so they must be set before createFiles or
	 * loadBlockMap runs.
	 */
	protected String blocksLitFileName, configFileName, configDirPath, blocksLitFilePath, configFilePath;
	
	/**
	 * Tracked blocks; ArrayList contains and remove compare by Block equality, and only the
	 * listener guards against adding a block twice.
	 */
	protected ArrayList<Block> blocksLit;
	protected YamlConfiguration pluginConfig;
	
	protected GloWoolLogHandler log;
	protected GloWoolFileHandler fileHandler;
	
	private GloWoolBlockListener blockListener;
	
	public void onEnable() {
		this.blocksLitFileName = "blocksLit.bin";
		this.configFileName = "config.yml";
		this.configDirPath = this.getDataFolder().getAbsolutePath();
		this.blocksLitFilePath = this.configDirPath + File.separator + this.blocksLitFileName;
		this.configFilePath = this.configDirPath + File.separator + configFileName;
		
		this.blocksLit = new ArrayList<Block>();
		this.pluginConfig = new YamlConfiguration();
		this.log = new GloWoolLogHandler(this);
		this.fileHandler = new GloWoolFileHandler(this);
		
		this.blockListener = new GloWoolBlockListener(this);
		
		// Must run after the paths are set, and before the config load so that a default config
		// exists on first run.
		this.fileHandler.createFiles();
		
		// If loading fails, the config stays empty, so getInt and getList fall back to their
		// defaults and shouldLight returns false for every block.
		try {
			this.pluginConfig.load(new File(this.configFilePath));
		}catch (Exception e){}
		
		// On first run the block file has just been created empty, so reading it throws and this
		// warning is logged.
		try {
			this.fileHandler.loadBlockMap();
		}catch(Exception e){
			this.log.warn("Failed to load lit blocks from disk, this is normal for first run.");
		}
		
		this.getServer().getPluginManager().registerEvent(Event.Type.BLOCK_PHYSICS,  this.blockListener, Event.Priority.Normal, this);
		this.getServer().getPluginManager().registerEvent(Event.Type.BLOCK_BREAK, this.blockListener, Event.Priority.Normal, this);
		
		// The period is in ticks: relight-freq seconds times 20, so the default of 2 gives 40
		// ticks, with the first run at once.
		this.getServer().getScheduler().scheduleSyncRepeatingTask(this, new GloWoolRelightTask(this), 0, pluginConfig.getInt("relight-freq", 2) * 20);
		
		this.log.info("Enabled, " + this.blocksLit.size() + " blocks lit.");
    }
	
	public void onDisable() {
		this.log.info("Disabled, writing " + this.blocksLit.size() + " blocks to disk.");
		try {
			this.fileHandler.writeBlockMap();
		}catch (Exception e){
			this.log.warn("Failed writing blocks to disk.");
			e.printStackTrace();
		}
    }
	
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
    	// Maps each subcommand to its permission group; the node is glowool.<group>.<subcommand>,
    	// so "reset" needs glowool.admin.reset.
    	Map<String, String> validArgs = new HashMap<String, String>();
		
		Player player = sender instanceof Player ? (Player) sender : null;
		
		validArgs.put("count", "admin");
		validArgs.put("reset", "admin");
		validArgs.put("show", "admin");
		validArgs.put("relight", "admin");
		
		if (!cmd.getName().equalsIgnoreCase("glowool") || args.length == 0){
			return false;
		}
		
		// Lowercasing makes subcommands case-insensitive, so "COUNT" matches "count".
		for (int i = 0; i < args.length; i++){
			args[i] = args[i].toLowerCase();
		}
		
		if (validArgs.containsKey(args[0])){ 
			if (!sender.hasPermission("glowool." + validArgs.get(args[0]) + "." + args[0])){
				sender.sendMessage("You do not have permission to use this command !");
				return true;
			}
		}else {
			return false;
		}
		
		if (args[0].equals("count")){
			sender.sendMessage("GloWool is currently lighting " + blocksLit.size() + " blocks.");
			
			return true;
		}else if (args[0].equals("reset")){
			// Each block is darkened before the list is cleared, because once it is cleared the
			// relight task no longer visits those blocks.
			for (Block block : this.blocksLit){
				this.unLightBlock(block);
			}
			
			this.blocksLit.clear();
			
			sender.sendMessage("All blocks have been unlit.");
			
			return true;
		}else if (args[0].equals("relight")){
			for (Block block : this.blocksLit){
				this.reLightBlock(block);
			}
			
			sender.sendMessage("All blocks have been re-lit.");
			
			return true;
		}else if (args[0].equals("show")){
			if (player == null){
				sender.sendMessage("Only a player can see the lit blocks.");
				return true;
			}
			
			// Only this player sees wood at each lit block; after 100 ticks, about five seconds,
			// the show task sends the real blocks back.
			for (Block block : this.blocksLit){
				player.sendBlockChange(block.getLocation(), Material.WOOD, (byte) 0);
			}
			
			this.getServer().getScheduler().scheduleSyncDelayedTask(this, new GloWoolShowBlocksTask(this, player), 100);
			
			return true;
		}
		
    	return true;
    }
    
    /**
     * Air (type id 0) gives false; any other id gives the boolean from the server-side block entry
     * for that id.
     */
    public Boolean isSolid(Block block){
    	if (block.getTypeId() == 0 || !net.minecraft.server.Block.byId[block.getTypeId()].a()){
    		return false;
    	}
    	
    	return true;
    }
    
    /**
     * Both the type id must be in block-ids and the world name in worlds; the default config has
     * an empty worlds list, so nothing lights until a world is added.
     */
    public boolean shouldLight(Block block){
    	if (!pluginConfig.getList("block-ids", new ArrayList<Integer>()).contains(block.getType().getId()) || !pluginConfig.getList("worlds", new ArrayList<String>()).contains(block.getWorld().getName())){
    		return false;
    	}
    	
    	return true;
    }
    
    /**
     * Writes the level to the block and its six face neighbours, skipping any neighbour that is
     * itself configured or solid, so unlighting one block leaves a lit block next to it untouched.
     */
    public void illuminateBlock(Block block, int level){
    	Block[] blockList = new Block[7];
    	WorldServer world = ((CraftWorld) block.getWorld()).getHandle();
    	
    	blockList[0] = block; // the block itself is always set, neighbours only when not lit blocks or solid
    	blockList[1] = block.getRelative(BlockFace.UP, 1);
    	blockList[2] = block.getRelative(BlockFace.DOWN, 1);
    	blockList[3] = block.getRelative(BlockFace.NORTH, 1);
    	blockList[4] = block.getRelative(BlockFace.SOUTH, 1);
    	blockList[5] = block.getRelative(BlockFace.EAST, 1);
    	blockList[6] = block.getRelative(BlockFace.WEST, 1);
    	
    	for (int i = 0; i < blockList.length; i++){
    		if (i != 0 && (this.shouldLight(blockList[i]) || this.isSolid(blockList[i]))){
    			continue;
    		}
    		
    		// A block already at the target level is not written again.
    		if (blockList[i].getLightLevel() != level){
    			world.a(EnumSkyBlock.BLOCK, blockList[i].getX(), blockList[i].getY(), blockList[i].getZ(), level);
    		}
    	}
    }
    
    /**
     * Only blocks in loaded chunks get lit; unLightBlock makes no such check.
     */
    public void lightBlock(Block block){
    	if (!block.getWorld().isChunkLoaded(block.getChunk())){
    		return;
    	}
    	
    	illuminateBlock(block, 15);
    }
    
    public void unLightBlock(Block block){
    	illuminateBlock(block, 0);
    }
    
    /**
     * Going to 0 first makes the level differ from 15, so the second call really writes, since
     * illuminateBlock skips blocks already at the target level.
     */
    public void reLightBlock(Block block){
    	illuminateBlock(block, 0);
    	illuminateBlock(block, 15);
    }
    
}
