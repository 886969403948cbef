// Stand-in for a server's scoreboard: it keeps its teams and objectives with what is set on them,
// and reads them out so that the stand-in server can show the board.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.OfflinePlayer;

public class StandInScoreboard implements Scoreboard{
	final Map<String, Team> teams=new LinkedHashMap<>();
	final List<Objective> objectives=new ArrayList<>();

	@Override
	public Team registerNewTeam(String name){
		Team team=new Team(){
			final List<String> players=new ArrayList<>();
			String prefix="";

			@Override
			public void setPrefix(String prefix){
				this.prefix=prefix;
			}

			@Override
			public void addPlayer(OfflinePlayer player){
				players.add(player.getName());
			}

			@Override
			public String toString(){
				return name+players+" prefix \""+prefix+"\"";
			}
		};
		// Here a name that is already taken silently replaces the earlier team. Bukkit's
		// registerNewTeam throws IllegalArgumentException for a taken name.
		teams.put(name, team);
		return team;
	}

	@Override
	public Objective registerNewObjective(String name, String criteria){
		Objective objective=new Objective(){
			final Map<String, Score> scores=new LinkedHashMap<>();
			DisplaySlot slot;
			String displayName="";

			@Override
			public void setDisplaySlot(DisplaySlot slot){
				this.slot=slot;
			}

			@Override
			public void setDisplayName(String displayName){
				this.displayName=displayName;
			}

			@Override
			public Score getScore(String entry){
				return scores.computeIfAbsent(entry, e -> new Score(){
					int score;

					@Override
					public void setScore(int score){
						this.score=score;
					}

					@Override
					public String toString(){
						return "\""+entry+"\"="+score;
					}
				});
			}

			@Override
			public String toString(){
				return slot+" \""+displayName+"\" "+scores.values();
			}
		};
		objectives.add(objective);
		return objective;
	}

	@Override
	public String toString(){
		return objectives+" teams "+teams.values();
	}
}
