// Stand-in for the Bukkit API, which no registry reached here serves: only what the plug-in calls.
// An interface, as on a real server, so that the plug-in jar built here runs there too.
package org.bukkit;

import org.bukkit.help.HelpMap;
import org.bukkit.scoreboard.ScoreboardManager;

public interface Server{
	HelpMap getHelpMap();

	ScoreboardManager getScoreboardManager();
}
