// Stand-in for the Minecraft server: blocks as {type, data, power, light}.
package net.minecraft.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorldServer {
	private final Map<List<Integer>, int[]> blocks = new HashMap<List<Integer>, int[]>();
	
	public int[] at(int x, int y, int z){
		return blocks.computeIfAbsent(Arrays.asList(x, y, z), key -> new int[4]);
	}
	
	public void a(EnumSkyBlock kind, int x, int y, int z, int level){
		at(x, y, z)[3] = level;
	}
	
	@SuppressWarnings("unchecked")
	public void load(File file) throws IOException, ClassNotFoundException {
		if (file.exists()){
			try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))){
				blocks.putAll((Map<List<Integer>, int[]>) in.readObject());
			}
			// Zeroes every saved light level, unlike the real server, which keeps block light with
			// its saved chunks.
			for (int[] block : blocks.values()){
				block[3] = 0;
			}
		}
	}
	
	public void save(File file) throws IOException {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))){
			out.writeObject(blocks);
		}
	}
}
