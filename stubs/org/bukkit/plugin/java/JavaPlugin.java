// Stand-in for the Bukkit API, which no registry reached here serves: only what the plug-in calls.
package org.bukkit.plugin.java;

import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin{
	public void onEnable(){
	}
}
