// Stand-in for the server that hosts the plug-in, as no Minecraft server can be had here: it loads
// the plug-in named by plugin.yml, then takes typed lines, "join NAME" or "NAME TEXT", and prints
// what players receive as "[NAME] text" and what else the plug-in changes as "* ...". Its one command
// of its own is /help, which it runs when no listener cancels it.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.help.HelpMap;
import org.bukkit.help.HelpTopic;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.StandInScoreboard;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, HelpMap{
	final PrintStream out;
	final List<Listener> listeners=new ArrayList<>();
	final Map<String, Player> players=new LinkedHashMap<>();
	final World world=storm -> print("* world: storm "+storm);
	final String name;
	final HelpTopic help=new HelpTopic(){};
	public final JavaPlugin plugin;

	public StandInServer(PrintStream out) throws IOException, ReflectiveOperationException{
		this.out=out;
		Bukkit.server=this;
		Properties properties=new Properties();
		File file=new File("server.properties");
		if(file.exists()){
			try(InputStream in=new FileInputStream(file)){
				properties.load(in);
			}
		}
		name=properties.getProperty("server-name", "Stand-in Server");
		Map<String, Object> description;
		try(InputStream in=getClass().getClassLoader().getResourceAsStream("plugin.yml")){
			description=new Yaml().load(in);
		}
		plugin=(JavaPlugin)Class.forName((String)description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	@Override
	public ScoreboardManager getScoreboardManager(){
		return StandInScoreboard::new;
	}

	@Override
	public HelpMap getHelpMap(){
		return this;
	}

	@Override
	public HelpTopic getHelpTopic(String topicName){
		// Only /help has a topic here; a server's help map has one for each command it knows.
		return topicName.equalsIgnoreCase("/help") ? help : null;
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin){
		listeners.add(listener);
	}

	/** Hands the event to each registered @EventHandler method that takes its type. */
	void callEvent(PlayerEvent event){
		for(Listener listener : listeners){
			for(Method m : listener.getClass().getMethods()){
				if(m.isAnnotationPresent(EventHandler.class)&&m.getParameterCount()==1&&m.getParameterTypes()[0].isInstance(event)){
					try{
						m.invoke(listener, event);
					}catch(IllegalAccessException|InvocationTargetException e){
						// A handler's exception fails the call here, while a server logs it and
						// goes on.
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}

	void print(String line){
		out.println(line);
	}

	/** One line as typed: "join NAME" brings NAME online, "NAME TEXT" is a command or chat from NAME. */
	public void type(String line){
		String[] words=line.trim().split(" ", 2);
		if(words[0].equals("join")&&words.length==2){
			Player p=new OnlinePlayer(words[1]);
			players.put(p.getName(), p);
			callEvent(new PlayerJoinEvent(p));
			return;
		}
		Player p=players.get(words[0]);
		String text=words.length==2 ? words[1] : "";
		if(p==null||text.isEmpty()){
			print("type 'join NAME' or 'NAME TEXT' for a player who is online");
		}else if(text.startsWith("/")){
			PlayerCommandPreprocessEvent command=new PlayerCommandPreprocessEvent(p, text);
			callEvent(command);
			if(!command.isCancelled()){
				if(getHelpTopic(text.split(" ")[0])!=null){
					print("* "+p.getName()+": the server runs "+text);
				}else{
					p.sendMessage("Unknown command. Type \"/help\" for help.");
				}
			}
		}else{
			// Handlers run on this thread here, while a server fires this event off its main
			// thread.
			AsyncPlayerChatEvent chat=new AsyncPlayerChatEvent(p, text);
			callEvent(chat);
			if(!chat.isCancelled()){
				Bukkit.broadcastMessage("<"+p.getName()+"> "+text);
			}
		}
	}

	/** A player on this server: what the plug-in does to them is printed. */
	class OnlinePlayer implements Player{
		final String name;
		final UUID uuid;

		/** The UUID is derived from the name, as on a server in offline mode. */
		OnlinePlayer(String name){
			this.name=name;
			uuid=UUID.nameUUIDFromBytes(("OfflinePlayer:"+name).getBytes(StandardCharsets.UTF_8));
		}

		@Override
		public String getName(){
			return name;
		}

		@Override
		public UUID getUniqueId(){
			return uuid;
		}

		@Override
		public World getWorld(){
			return world;
		}

		@Override
		public void sendMessage(String message){
			print("["+name+"] "+message);
		}

		@Override
		public void setGameMode(GameMode mode){
			print("* "+name+": game mode "+mode);
		}

		@Override
		public void setScoreboard(Scoreboard board){
			print("* "+name+": scoreboard "+board);
		}
	}

	public static void main(String[] args) throws IOException, ReflectiveOperationException{
		StandInServer server=new StandInServer(System.out);
		BufferedReader in=new BufferedReader(new InputStreamReader(System.in));
		for(String line=in.readLine();line!=null;line=in.readLine()){
			server.type(line);
		}
	}
}
