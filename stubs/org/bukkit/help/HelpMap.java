// Stand-in for the Bukkit API, which no registry reached here serves: only what the plug-in calls.
// An interface, as on a real server, so that the plug-in jar built here runs there too.
package org.bukkit.help;

public interface HelpMap{
	/** The topic of that name, such as "/help" for a command, or null if the server has none. */
	HelpTopic getHelpTopic(String topicName);
}
