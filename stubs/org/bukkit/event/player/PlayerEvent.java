// Stand-in for the Bukkit API, which no registry reached here serves: only what the plug-in calls.
// The player who caused an event, with what they typed and whether a handler cancelled it.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public abstract class PlayerEvent{
	final Player player;
	final String message;
	boolean cancelled;

	PlayerEvent(Player player, String message){
		this.player=player;
		this.message=message;
	}

	public Player getPlayer(){
		return player;
	}

	public String getMessage(){
		return message;
	}

	public boolean isCancelled(){
		return cancelled;
	}

	public void setCancelled(boolean cancelled){
		this.cancelled=cancelled;
	}
}
