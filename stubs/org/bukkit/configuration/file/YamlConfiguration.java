// Stand-in for the Bukkit API, which no registry reached here serves: only what the plug-in calls.
// The file format is handed on to SnakeYAML; keys are kept flat, as the plug-in writes them.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration{
	final Map<String, Object> values=new LinkedHashMap<>();
	final Map<String, Object> defaults=new LinkedHashMap<>();
	final YamlConfigurationOptions options=new YamlConfigurationOptions();

	/** A missing or empty file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file){
		YamlConfiguration yml=new YamlConfiguration();
		if(file.exists()){
			try(Reader in=new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)){
				Map<String, Object> loaded=new Yaml().load(in);
				if(loaded!=null){
					yml.values.putAll(loaded);
				}
			}catch(IOException e){
				e.printStackTrace();
			}
		}
		return yml;
	}

	public void addDefault(String path, Object value){
		defaults.put(path, value);
	}

	public YamlConfigurationOptions options(){
		return options;
	}

	public void set(String path, Object value){
		values.put(path, value);
	}

	/**
	 * A missing key gives 0 here; Bukkit gives the value set by addDefault, if any.
	 */
	public int getInt(String path){
		Object value=values.get(path);
		return value instanceof Number ? ((Number)value).intValue() : 0;
	}

	/** Writes every value; with copyDefaults, also the defaults of the keys that have none. */
	public void save(File file) throws IOException{
		Map<String, Object> all=new LinkedHashMap<>(values);
		if(options.copyDefaults){
			for(Map.Entry<String, Object> d : defaults.entrySet()){
				all.putIfAbsent(d.getKey(), d.getValue());
			}
		}
		DumperOptions format=new DumperOptions();
		format.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer out=new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)){
			new Yaml(format).dump(all, out);
		}
	}
}
