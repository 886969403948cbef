// Stand-in for the Bukkit API, which no registry reached here serves: only what the plug-in calls.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions{
	boolean copyDefaults;

	/** With true, save also writes the defaults of the keys that have no value. */
	public YamlConfigurationOptions copyDefaults(boolean value){
		copyDefaults=value;
		return this;
	}
}
