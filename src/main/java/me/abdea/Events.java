/*
 * Turns player events into rank behaviour backed by the shared PlayerHandler, which reads and
 * writes each player's rank file. A join creates or completes the player's file and then rebuilds
 * every online scoreboard. Chat is replaced by a broadcast that puts the sender's rank prefix
 * first. The command hook intercepts /rank, /gamemode and /weather and gates each one on the
 * stored numeric rank. Higher numbers mean more power, so every permission test compares against
 * the OWNER, ADMIN and MODERATOR thresholds.
 */
package me.abdea;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class Events implements Listener{
	
	/**
	 * The same PlayerHandler instance that Main builds; every rank read and write here goes
	 * through it.
	 */
	PlayerHandler PlayerHandler;
	
	public Events(PlayerHandler _PlayerHandler) {
		PlayerHandler=_PlayerHandler;
	}
	
	
	@EventHandler
	public void PlayerJoinEvent(PlayerJoinEvent e){
	       	Player p=e.getPlayer();
	       	
	       	// SetupPLayer must run before refreshRanks so the joining player's file exists and
	       	// holds a Rank; refreshRanks then rebuilds boards for all online players, not only the
	       	// one joining.
	       	PlayerHandler.SetupPLayer(p);
	       	PlayerHandler.refreshRanks();
	}

	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e){
		// The original message is cancelled and re-sent by broadcast so the rank prefix can go
		// before the name; a member's prefix is empty, giving plain "name: message".
		e.setCancelled(true);
		
		Player p=e.getPlayer();
		String m=e.getMessage();
		String name =p.getName();
		
		String Prefix =PlayerHandler.getRankPrefix(PlayerHandler.getRank(p));
		
		Bukkit.broadcastMessage(Prefix+name+": "+m);
	}
	
	
	
	
	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e){
		Player p=e.getPlayer();
		String pname=p.getName();
		// Splitting on single spaces keeps the slash on args[0], e.g. "/rank Steve mod" gives
		// three parts; repeated spaces produce empty parts that still count toward args.length.
		String[] args =e.getMessage().split(" ");
		
		String cmd= args[0].replace("/", "");
		
		
		int rank=PlayerHandler.getRank(p);
		if(cmd.equals("rank")){
			// Non-admins are cancelled as well, so /rank never reaches another handler either way.
			if(rank>=PlayerHandler.ADMIN){
				e.setCancelled(true);
				if(args.length==3){
					
					String targetName=args[1];
					Player target=Bukkit.getPlayer(targetName);
					if(target!=null){
						int RankValue=PlayerHandler.MEMBER;
						// Names match after lowercasing, so "MOD" works; any other word yields -1
						// and the "not a Rank" reply.
						String RankName=args[2].toLowerCase();
						if(RankName.equals("owner")){
							RankValue=PlayerHandler.OWNER;
						}else if(RankName.equals("admin")){
							RankValue=PlayerHandler.ADMIN;
						}else if(RankName.equals("mod")){
							RankValue=PlayerHandler.MODERATOR;
						}else if(RankName.equals("member")){
							RankValue=PlayerHandler.MEMBER;
						}else{
							RankValue=-1;
						}
						if(RankValue>=0){
							// Both the new rank and the target's current rank must be below the
							// sender's. An admin (80) can give mod (50) or member (0) to anyone
							// under 80; an owner (100) can also give admin. Granting owner would
							// need a stored rank above 100.
							if(RankValue<rank){
								if(PlayerHandler.getRank(target)<rank){
									// If the save fails, setRank returns false and neither player
									// is told anything.
									if(PlayerHandler.setRank(target, RankValue)){
										p.sendMessage("successfully set "+target.getName()+"'s rank to "+RankName );
										target.sendMessage("your Rank has Changed to "+RankName+"!");
										PlayerHandler.refreshRanks();
									}
								}else{
									p.sendMessage("you can't Modify pepole who are the same or Highter Than you!");
								}
							}else{
								p.sendMessage("you Can't use Ranks  for Bigger or equals to yours!!");
							}
						}else{
							p.sendMessage(RankName+" is not a Rank,Sorry");
						}
					
					}else{
						p.sendMessage(targetName+" is not Online,Sorry");
					}
					
				}else{
					p.sendMessage(ChatColor.RED+"Usage: rank <Player Name> <Rank>");
				}
			
			}else{
				e.setCancelled(true);
				p.sendMessage(ChatColor.RED+pname+" ,You dont have premisions to do this ");
			}
			
		}else if (cmd.equals("gamemode")){
			// Cancelled up front, so every branch below, usage errors included, consumes the
			// command.
			e.setCancelled(true);
			
			// Two parts change the sender's own mode and need ADMIN; three parts change another
			// player's mode and need OWNER.
			if(args.length==2){
				
					if(rank>=PlayerHandler.ADMIN){
						e.setCancelled(true);
						
						// Comparison is exact and case-sensitive, so only the spellings shown or
						// the digits 0 to 3 are accepted; "survival" falls through to the error.
						if(args[1].equals("Survival")||args[1].equals("0")){
							
							p.sendMessage(ChatColor.GREEN+"Your GameMode Has Beem Changed to"+args[1]);
							p.setGameMode(GameMode.SURVIVAL);
						}else if(args[1].equals("creative")||args[1].equals("1")){
							p.sendMessage(ChatColor.GREEN+"Your GameMode Has Beem Changed to"+args[1]);
							p.setGameMode(GameMode.CREATIVE);
						}else if(args[1].equals("Spectator")||args[1].equals("3")){
							p.sendMessage(ChatColor.GREEN+"Your GameMode Has Beem Changed to"+args[1]);
							p.setGameMode(GameMode.SPECTATOR);
						}else if(args[1].equals("Adventure")||args[1].equals("2")){
							p.sendMessage(ChatColor.GREEN+"Your GameMode Has Beem Changed to"+args[1]);
							p.setGameMode(GameMode.ADVENTURE);
						}else{
							p.sendMessage(ChatColor.RED+args[1]+" is not a GameMode");
						}
					
				}else{
					e.setCancelled(true);
					p.sendMessage(ChatColor.RED+pname+" ,You dont have premisions to do this ");
				}
			}else if(args.length==3){
				if(rank>=PlayerHandler.OWNER){
					
					String targetName=args[1];
					Player target=Bukkit.getPlayer(targetName);
					
					if(target!=null){
						if(args[2].equals("Survival")||args[2].equals("0")){
							
							target.sendMessage(ChatColor.GREEN+"Your GameMode Has Beem Changed to "+args[2]);
							target.setGameMode(GameMode.SURVIVAL);
							
						}else if(args[2].equals("creative")||args[2].equals("1")){
							target.sendMessage(ChatColor.GREEN+"Your GameMode Has Beem Changed to "+args[2]);
							target.setGameMode(GameMode.CREATIVE);
							p.sendMessage(ChatColor.GREEN+targetName+" GameMode Has Been CHanged to "+args[2]);
						}else if(args[2].equals("Spectator")||args[2].equals("3")){
							
							target.sendMessage(ChatColor.GREEN+"Your GameMode Has Beem Changed to "+args[2]);
							p.sendMessage(ChatColor.GREEN+targetName+" GameMode Has Been CHanged to "+args[2]);
							target.setGameMode(GameMode.SPECTATOR);
						}else if(args[2].equals("Adventure")||args[2].equals("2")){
							target.sendMessage(ChatColor.GREEN+"Your GameMode Has Beem Changed to "+args[2]);
							p.sendMessage(ChatColor.GREEN+targetName+" GameMode Has Been CHanged to "+args[2]);
							target.setGameMode(GameMode.ADVENTURE);
						}else{
							p.sendMessage(ChatColor.RED+args[2]+" is not a GameMode");
						}
						
					}else{
						p.sendMessage(targetName+" is not Online,Sorry");
					}
					
				}else{
					p.sendMessage(ChatColor.RED+pname+" ,You dont have premisions to do this ");
				}
			}else{
				p.sendMessage(ChatColor.RED+"Usage: rank <Player Name> <Rank>");
			}
		}else if(cmd.equals("weather")){
			e.setCancelled(true);
			
			if(args.length==2){
				if(rank>=PlayerHandler.MODERATOR){
					
					if(args[1].equals("clear")){
					
						// setStorm acts only on the world the sender is standing in.
						p.getWorld().setStorm(false);
						p.sendMessage(ChatColor.GREEN+"the Weather Has Successfully Changed to "+args[1]);
						
					}else if(args[1].equals("rain")){
						
						p.getWorld().setStorm(true);
						p.sendMessage(ChatColor.GREEN+"the Weather Has Successfully Changed to "+args[1]);
					}else{
						p.sendMessage(ChatColor.RED+"Use Rain or Clear");
					}
						
						
				}else{
					p.sendMessage(ChatColor.RED+pname+" ,You dont have premisions to do this ");
				}
			}else{
				p.sendMessage(ChatColor.RED+"Usage: /weather <clear - rain>!");
			}
		}
		else if(Bukkit.getHelpMap().getHelpTopic("/"+cmd)==null){
			p.sendMessage(ChatColor.RED+"Unknown Command please type '/Help' for help");
		}
		
	}
	
	
	
}
