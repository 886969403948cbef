// Stand-in for the Bukkit API, which no registry reached here serves: only what the plug-in calls.
// An interface, as on a real server, so that the plug-in jar built here runs there too.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends OfflinePlayer{
	UUID getUniqueId();

	void sendMessage(String message);

	void setGameMode(GameMode mode);

	World getWorld();

	void setScoreboard(Scoreboard board);
}
