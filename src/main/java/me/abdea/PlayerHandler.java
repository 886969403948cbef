/*
 * Stores each player's rank in a YAML file named by their UUID under plugins/Ranks/PlayerData, and
 * turns ranks into chat prefixes and scoreboards. SetupPLayer creates or completes the file on
 * join. getRank and setRank reread and rewrite that file on every call, with no cache, and
 * refreshRanks uses them to give each online player a fresh scoreboard. Apart from the files, the
 * only shared state is Namee, the server name that SetupPLayer records and refreshRanks shows as
 * the sidebar title.
 */
package me.abdea;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class PlayerHandler {
	
	
	//this is For Ranks
	int OWNER=100;
	/**
	 * These are thresholds for >= checks in Events; only these exact values get a distinct prefix.
	 */
	int ADMIN=80;
	int MODERATOR=50;
	int MEMBER=0;
	String Name;
	String Namee;
	String Ranks;
	String AddRank;
	String AddedRank;
	String PermissionsAdded;
	String PermissionsAddedd;
	String Prefix;
	String PrefixAdded;
	String PrefixColor;
	String PrefixColorr;
	String RankNum;
	int RankNumm;
	String Owner;
	String OwnerPe;
	String OwnerP;
	String Admin;
	String AdminPe;
	String AdminP;
	String Mod;
	String ModPe;
	String ModP;
	String Member;
	String MemPe;
	String MemberP;
	String Commands;
	String Commandss;
	String Permissions;
	String Permissionss;
	String AddedCommands;
	String AddedCommandss;
	
	public void SetupPLayer(Player p){
		File f= new File("plugins/Ranks/PlayerData/"+p.getUniqueId()+".yml");
		if(!f.exists()){
			try {
				f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// These locals shadow the same-named fields, so Namee is the only field this method
		// changes.
		String Name="ServerName:(This is for Scorebouard)";
		Namee=Bukkit.getServerName();
		String Ranks="Ranks: ";
		String AddRank ="addRanks: ";
		String AddedRank="(Here Where you can add a Rank Delete 'NoRank Added' and Type in Permissions Add the permissions you want for this Rank and in Prefix: Type the Prefix what you want for this Rank, in RankNum: type any Number Smaller than 100)," + 
						          "           NoRankAdded";
		String PermissionsAdded="Permissions Add: ";
		String PermissionsAddedd="NoPermissions Added.";
		String Prefix="Prefix Add: ";
		String PrefixAdded="No Prefix added";
		String Owner ="Owner: ";
		String OwnerPe ="Permissions:    Do all they want.   ";
		String OwnerP =" Perfix:      GOLD[OWNER]PlayerName.   ";
		String Admin ="ADMIN: ";
		String AdminPe ="Permissions :         ";
		String AdminP =" Perfix :     Red[ADMIN]PlayerName.   ";
		String Mod ="MOderator :";
		String ModPe ="Permissions :       ";
		String ModP =" Perfix :     Blue[MOD]PlayerName.   ";
		String Member ="Member: ";
		String MemPe ="Permissions :    ..   ";
		String MemberP =" Perfix:     ..   ";
		String Commands ="Commands: ";
		String Commandss ="/rank <Player name> <Rank>";
		String Permissions ="Permissions: ";
		String Permissionss ="useGameMode<Change himself GameMode>    |     ChangeWeather<CHange World Weather>     |      ChangeGameRule </gamerule>     |    Teleport<use /tp Command>       |     ChangeRanks<Use /rank Command>    |   ChangeOthersGameMode<Chage the Other Players GameModes>         |         Help</help>          |           ChangeTime<ChangeTime>";
		String AddedCommands="AddCommands: ";
		String AddedCommandss =
				        "   (To Add a new Command Change Delete 'No Command Added' and Type: /<command you wnat to add>  <Function>(But add a Command does not axist in this update)),                                                     ...No Command Added...";
		String PrefixColor= "PrefixColor:(Red | Blue | Green | Gray | Black | Brown | DarK Blue | Aqua | YELLLOW | Gold | Dark PURBLE |)";
		String PrefixColorr="Red";
		String RankNum="RankNum:";
		int RankNumm=0;
		
			YamlConfiguration yml = YamlConfiguration.loadConfiguration(f);
			
			// addDefault never replaces a stored value, so a returning player keeps their Rank and
			// the Name from first join; copyDefaults then writes only the keys that are absent.
			yml.addDefault("Name", p.getName());
			yml.addDefault("Rank", MEMBER);
			
			yml.addDefault(Name, Namee);
			yml.addDefault(Ranks, "");
			yml.addDefault(AddRank , AddedRank);
		    yml.addDefault(PermissionsAdded ,PermissionsAddedd);
			yml.addDefault(Prefix , PrefixAdded);
		    yml.addDefault(PrefixColor , PrefixColorr);
			yml.addDefault(RankNum , RankNumm);
			yml.addDefault(Owner,OwnerPe+OwnerP);
			yml.addDefault(Admin,AdminPe+AdminP);
			yml.addDefault(Mod,ModPe+ModP);
			yml.addDefault( Member,MemPe+MemberP);
			yml.addDefault( Commands ,Commandss);
			yml.addDefault(Permissions ,Permissionss);
			yml.addDefault(AddedCommands ,AddedCommandss);
			yml.options().copyDefaults(true);
			try {
				// A failed save is only printed; the player continues with whatever the file
				// already held.
				yml.save(f);
			} catch (IOException e) {
				e.printStackTrace();
			}
		
	}
	 public boolean setRank(Player p, int rank){
		 File f= new File("plugins/Ranks/PlayerData/"+p.getUniqueId()+".yml");
			// The whole file is loaded and written back so other keys survive; if the file is
			// missing, the saved file holds only Rank.
			YamlConfiguration yml = YamlConfiguration.loadConfiguration(f);
			 
			 yml.set("Rank", rank);
			 try {
				yml.save(f);
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
			 return true;
	 }
	 
	 public int getRank(Player p){
		 File f= new File("plugins/Ranks/PlayerData/"+p.getUniqueId()+".yml");
			YamlConfiguration yml = YamlConfiguration.loadConfiguration(f);	
			 // getInt yields 0 when the key or file is missing, so such players count as MEMBER.
			 return yml.getInt("Rank");
		 
	 }
	 
	 public String getRankPrefix(int Rank){
		 // Only exact matches get a prefix; a rank of 60 or 90 gets the empty string, like a
		 // member.
		 if(Rank==OWNER){
			 return ChatColor.GOLD.toString()+ChatColor.BOLD+"[OWNER] ";
		 }else if(Rank==ADMIN){
			 return ChatColor.RED.toString()+ChatColor.BOLD+"[Admin] ";
		 }else if(Rank==MODERATOR){
			 return ChatColor.BLUE.toString()+ChatColor.BOLD+"[Mod] ";
		 }else{
			 return "";
		 }
	 }
	 
	 public void refreshRanks(){
		 // Each viewer gets a new board where every online player has a team named after them
		 // carrying their prefix, and the sidebar shows the viewer's own rank. Each getRank call
		 // reads a file, so n online players cost n times (n + 1) reads, e.g. 12 for three
		 // players.
		 for(Player p : Bukkit.getOnlinePlayers()){
			 Scoreboard board = Bukkit.getServer().getScoreboardManager().getNewScoreboard();
	 		 for(Player p1 : Bukkit.getOnlinePlayers()){
				 String prefix=getRankPrefix(getRank(p1));
				 Team team=board.registerNewTeam(p1.getName());
				 team.setPrefix(prefix);
				 team.addPlayer(p1);
			 }
			 String prefix=getRankPrefix(getRank(p));
			   Objective objective = board.registerNewObjective("Scoreboard", "dummy");
		        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		        // Namee is the server's name, set by SetupPLayer; the fallback below covers a null name.
		        objective.setDisplayName(ChatColor.AQUA + Namee);
		        if(Namee == null){
		        	 objective.setDisplayName(ChatColor.AQUA + "MyServer");
		        }
		        Score score =
		          objective.getScore(ChatColor.translateAlternateColorCodes('&', "&4&lRank: " + prefix));
		        score.setScore(1);
		         
		      
		         
		         Score blank1 =
		           objective.getScore(" ");
		          blank1.setScore(0);
			 p.setScoreboard(board);
		 }
		
	 }

}
