/*
 * Plugin entry point. Field initialisers build one FileHandler and one PlayerHandler and hand that
 * PlayerHandler to Events, so the listener and the rank logic share the same object. onEnable
 * stores the instance for getInstance, registers the listener, then creates the data folders.
 * Before enable, getInstance returns null.
 */
package me.abdea;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	ItemStack d;
	ItemStack com;
	
	int Kills;
	static FileConfiguration yml;
	
	String Ranks;
	String AddRank ;
	String AddedRank;
	String PermissionsAdded;
	String PermissionsAddedd;
	String Prefix;
	String PrefixAdded;
	String PrefixColor= "PrefixColor:(Red | Blue | Green | Gray | Black | Brown | DarK Blue | Aqua | YELLLOW | Gold | Dark PURBLE |)";
	ChatColor PrefixColorr=ChatColor.WHITE;
	String RankNum="RankNum:";
	int RankNumm=0;
	String Owner ;
	String OwnerPe ;
	String OwnerP ;
	String Admin ;
	String AdminPe ;
	String AdminP ;
	String Mod ;
	String ModPe ;
	String ModP ;
	String Member ;
	String MemPe ;
	String MemberP ;
	String Commands ;
	String Commandss ;
	String Permissions ;
	String Permissionss ;
	String AddedCommands;
	String AddedCommandss ;
	
	
	
	
	
	FileHandler FileHandler=new FileHandler();
	/**
	 * Set to this plug-in when it is enabled, for getInstance.
	 */
	private static Main instance ;
	PlayerHandler PlayerHandler=new PlayerHandler();
	/**
	 * Field initialisers run in declaration order, so this must stay below PlayerHandler or Events
	 * would receive null.
	 */
	Events Events=new Events(PlayerHandler);
	
	public static Main getInstance(){
		return instance;
	}
	
	public void onEnable(){
		instance=this;
		
		Bukkit.getPluginManager().registerEvents(Events, this);
		FileHandler.Setup();
		
	}

}
