/*
 * Drives the GloWool plug-in through the stub console, with a fresh server in a temporary folder
 * per test, and checks light levels, the lit-block count, log lines and player messages. Tests
 * start a server with start or startLit, feed console lines to run, and read results through light
 * and lit. Shared state is log, which is filled from the Minecraft logger, and
 * console.player.seen, which run falls back on.
 */
package uk.co.zendevio.bukkit;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.minecraft.server.EnumSkyBlock;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.Main;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginManager;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GloWoolTest {
	/**
	 * Lights id 35 (WOOL in the stubs) in the world named world; the relight test expects
	 * relight-freq 2 to mean a run every 40 ticks.
	 */
	private static final String CONFIG = "block-ids: [35]\nrelight-freq: 2\nworlds: [world]\n";
	
	@Rule public TemporaryFolder folder = new TemporaryFolder();
	private final Logger logger = Logger.getLogger("Minecraft");
	private final List<String> log = new ArrayList<String>();
	private Main console;
	
	{
		logger.addHandler(new Handler(){
			public void publish(LogRecord record){ log.add(record.getMessage()); }
			public void flush(){}
			public void close(){}
		});
	}
	
	/**
	 * A null config writes nothing, so the plug-in creates its defaults or keeps the existing
	 * file.
	 */
	private void start(String config) throws Exception {
		if (config != null){
			file("").mkdirs();
			Files.write(file("config.yml").toPath(), config.getBytes());
		}
		// Main loads world.dat, then loads and enables the plug-in, so config.yml must be written
		// before this line.
		console = new Main(folder.getRoot(), new File("target/classes"));
	}
	
	private void startLit() throws Exception {
		start(CONFIG);
		run("set 0 64 0 35", "power 0 64 0");
	}
	
	private File file(String name){
		return new File(folder.getRoot(), "plugins/GloWool/" + name);
	}
	
	private String config() throws Exception {
		return new String(Files.readAllBytes(file("config.yml").toPath()));
	}
	
	/**
	 * Gives the last line's reply, or, if that is null, the player's latest message, or null when
	 * there is neither.
	 */
	private String run(String... lines) throws Exception {
		String out = null;
		for (String line : lines){
			out = console.handle(line);
		}
		List<String> seen = console.player.seen;
		return out != null || seen.isEmpty() ? out : seen.get(seen.size() - 1);
	}
	
	private int light(String at) throws Exception {
		// From "light 0 64 0: 15" this keeps what follows the last ": ", giving 15.
		return Integer.parseInt(run("light " + at).replaceAll(".*: ", ""));
	}
	
	private int lit() throws Exception {
		return Integer.parseInt(run("grant glowool.admin.count", "/glowool count").replaceAll("\\D", ""));
	}
	
	@Test
	public void firstStartWritesDefaultsLightingNothingAndLeavesExistingFiles() throws Exception {
		start(null);
		assertEquals(CONFIG.replace("[world]", "[]"), config());
		assertEquals(0, file("blocksLit.bin").length());
		assertEquals(Arrays.asList("GloWool 1.0: Failed to load lit blocks from disk, this is normal for first run.", "GloWool 1.0: Enabled, 0 blocks lit."), log);
		run("set 0 64 0 35", "power 0 64 0", "stop");
		assertEquals(0, light("0 64 0"));
		// Restarting with CONFIG and then with null shows that an existing config.yml is kept, not
		// reset to defaults.
		start(CONFIG);
		run("stop");
		start(null);
		assertEquals(CONFIG, config());
	}
	
	@Test
	public void powerLightsConfiguredBlocksAndTheirOpenNeighboursOnce() throws Exception {
		start(CONFIG);
		// Powering the air at -1 64 0 powers the wool beside it. The test expects 15 on that wool,
		// the glass and the air. It expects 0 on the stone, on the second wool, which touches no
		// power, and on the wood, whose id 5 is not configured. Powering twice still counts once.
		run("set 0 64 0 35", "set 0 65 0 1", "set 0 63 0 20", "set 1 64 0 35", "power -1 64 0", "power -1 64 0", "set 9 64 0 5", "power 9 64 0");
		assertEquals(Arrays.asList(15, 0, 15, 0, 15, 0), Arrays.asList(light("0 64 0"), light("0 65 0"), light("0 63 0"), light("1 64 0"), light("-1 64 0"), light("9 64 0")));
		assertEquals(1, lit());
	}
	
	@Test
	public void powerLostUnlightsAndForgets() throws Exception {
		startLit();
		run("unpower 0 64 0");
		assertEquals(Arrays.asList(0, 0, 0), Arrays.asList(light("0 64 0"), light("0 65 0"), lit()));
	}
	
	@Test
	public void breakUnlightsAndForgets() throws Exception {
		startLit();
		run("break 0 64 0");
		assertEquals(Arrays.asList(0, 0), Arrays.asList(light("0 64 0"), lit()));
	}
	
	@Test
	public void cancelledEventsChangeNothing() throws Exception {
		start(CONFIG);
		PluginManager events = console.server.getPluginManager();
		events.cancelled.add(Event.Type.BLOCK_PHYSICS);
		run("set 0 64 0 35", "power 0 64 0");
		assertEquals(0, light("0 64 0"));
		events.cancelled.clear();
		events.cancelled.add(Event.Type.BLOCK_BREAK);
		run("power 0 64 0", "break 0 64 0");
		assertEquals(Arrays.asList(15, 1), Arrays.asList(light("0 64 0"), lit()));
	}
	
	@Test
	public void unloadedChunkIsRecordedUnlitAndStillUnlit() throws Exception {
		startLit();
		// Both blocks lie in chunk 0,0, since x>>4 and z>>4 are 0; the count of 1 is the new
		// block, recorded but unlit.
		console.server.world.unloadChunk(0, 0);
		run("set 1 64 5 35", "power 1 64 5", "unpower 0 64 0");
		assertEquals(Arrays.asList(0, 0, 1), Arrays.asList(light("1 64 5"), light("0 64 0"), lit()));
	}
	
	@Test
	public void relightTaskRunsEveryFortyTicksAndForgetsChangedBlocks() throws Exception {
		startLit();
		// Zeroed light is expected to stay 0 through tick 40 and be restored at tick 41.
		run("tick 1");
		console.server.world.handle.a(EnumSkyBlock.BLOCK, 0, 64, 0, 0);
		run("tick 39");
		assertEquals(0, light("0 64 0"));
		run("tick 1");
		assertEquals(15, light("0 64 0"));
		run("set 0 64 0 1", "tick 40");
		assertEquals(0, lit());
	}
	
	@Test
	public void resetUnlightsAndForgetsAll() throws Exception {
		startLit();
		assertEquals("player: All blocks have been unlit.", run("grant glowool.admin.reset", "/glowool reset"));
		assertEquals(Arrays.asList(0, 0), Arrays.asList(light("0 64 0"), lit()));
	}
	
	@Test
	public void relightLightsAllAgain() throws Exception {
		startLit();
		console.server.world.handle.a(EnumSkyBlock.BLOCK, 0, 64, 0, 0);
		assertEquals("player: All blocks have been re-lit.", run("grant glowool.admin.relight", "/glowool relight"));
		assertEquals(15, light("0 64 0"));
	}
	
	@Test
	public void showSendsWoodThenTheRealBlockAfterAHundredTicks() throws Exception {
		startLit();
		assertEquals("player sees WOOD at 0 64 0", run("grant glowool.admin.show", "/glowool show", "tick 99"));
		assertEquals("player sees WOOL at 0 64 0", run("tick 1"));
	}
	
	@Test
	public void commandsNeedPermissionAndAKnownSubcommand() throws Exception {
		start(CONFIG);
		// Expected: a refusal without permission, case ignored in COUNT, and the plugin.yml usage
		// line for no subcommand and for an unknown one.
		run("/glowool count", "grant glowool.admin.count", "/glowool COUNT", "/glowool", "/glowool foo");
		String usage = "player: /glowool count|reset|relight|show";
		assertEquals(Arrays.asList("player: You do not have permission to use this command !", "player: GloWool is currently lighting 0 blocks.", usage, usage), console.player.seen);
		CommandSender server = new CommandSender(){
			public boolean hasPermission(String permission){ return true; }
			public void sendMessage(String message){ log.add(message); }
		};
		// A sender other than the player gets the reply too, as log entry 2 after the two start-up
		// lines.
		console.server.plugin.onCommand(server, new Command("glowool"), "glowool", new String[]{"count"});
		assertEquals("GloWool is currently lighting 0 blocks.", log.get(2));
	}
	
	@Test
	public void stopWritesTheBlocksAndTheNextStartLightsThemAgain() throws Exception {
		startLit();
		run("stop");
		start(null);
		assertEquals(Arrays.asList("GloWool 1.0: Disabled, writing 1 blocks to disk.", "GloWool 1.0: Enabled, 1 blocks lit."), log.subList(2, 4));
		// Loading world.dat zeroes light, so the block is lit again only on the first tick.
		run("tick 1");
		assertEquals(15, light("0 64 0"));
	}
}
