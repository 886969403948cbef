// Stand-in for the Bukkit API, which no registry reached here serves: only what the plug-in calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent{
	public PlayerJoinEvent(Player player){
		super(player, null);
	}
}
