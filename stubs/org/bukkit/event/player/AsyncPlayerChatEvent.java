// Stand-in for the Bukkit API, which no registry reached here serves: only what the plug-in calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerEvent{
	public AsyncPlayerChatEvent(Player player, String message){
		super(player, message);
	}
}
