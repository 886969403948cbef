// Stand-in for the Bukkit API, which no registry reached here serves: only what the plug-in calls.
// Each call is handed to the stand-in server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.help.HelpMap;
import org.bukkit.plugin.PluginManager;

public final class Bukkit{
	static StandInServer server;

	public static Server getServer(){
		return server;
	}

	public static PluginManager getPluginManager(){
		return server;
	}

	public static HelpMap getHelpMap(){
		return server;
	}

	/**
	 * Exact name only; Bukkit also takes a name's start.
	 */
	public static Player getPlayer(String name){
		return server.players.get(name);
	}

	public static Collection<? extends Player> getOnlinePlayers(){
		return server.players.values();
	}

	/** Gives the message to every online player; returns how many got it. */
	public static int broadcastMessage(String message){
		for(Player p : getOnlinePlayers()){
			p.sendMessage(message);
		}
		return server.players.size();
	}

	public static String getServerName(){
		return server.name;
	}
}
