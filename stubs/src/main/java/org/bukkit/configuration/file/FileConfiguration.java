// Stand-in of the Bukkit API: a YAML file's values, read with SnakeYAML; a file that can't be read has none.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private Map<String, Object> values;

	public FileConfiguration(File file){
		try(Reader reader = new FileReader(file)){
			values = new Yaml().load(reader);
		} catch(IOException e){
		}
	}
	public int getInt(String path){
		// Dotted paths into sections are not followed here, unlike Bukkit.
		Object value = values == null ? null : values.get(path);
		return value instanceof Number ? ((Number)value).intValue() : 0;
	}
}
