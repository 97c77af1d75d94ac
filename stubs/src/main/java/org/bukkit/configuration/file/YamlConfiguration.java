// Stand-in for the Minecraft server: YAML settings through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	private Map<String, Object> values = new LinkedHashMap<String, Object>();
	
	public void set(String path, Object value){
		values.put(path, value);
	}
	
	public void save(File file) throws IOException {
		try (Writer out = new FileWriter(file)){
			// Dumps with SnakeYAML's default style, so lists come out inline as [35], unlike
			// Bukkit, which writes block-style lists.
			new Yaml().dump(values, out);
		}
	}
	
	public void load(File file) throws IOException {
		try (Reader in = new FileReader(file)){
			Map<String, Object> read = new Yaml().load(in);
			values = read == null ? new LinkedHashMap<String, Object>() : read;
		}
	}
	
	public int getInt(String path, int def){
		Object value = values.get(path);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}
	
	public List<?> getList(String path, List<?> def){
		Object value = values.get(path);
		return value instanceof List ? (List<?>) value : def;
	}
}
