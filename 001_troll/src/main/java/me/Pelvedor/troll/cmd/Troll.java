/*
 * Handles the troll command for players: after a permission check it picks a subcommand from the
 * first argument, ignoring case, and either logs the sender in or out of the shared Var.troll list
 * or acts on the sender or a named online player. Most subcommands need the sender to be logged in
 * first, so login must come before them; login, logout, status and help do not. Toggle subcommands
 * add the target to, or remove it from, shared collections in Var, while others act at once by
 * teleporting, kicking, spawning entities or changing game mode. Each reply text is read from
 * Var.trollcfg by key, with its & color codes translated.
 */
package me.Pelvedor.troll.cmd;

import me.Pelvedor.troll.utils.Var;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class Troll implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console and other non-player senders get only the noplayer message, because every
		// subcommand works on a Player.
		if(sender instanceof Player){
			Player p = (Player) sender;
			// The prefix and no-permission texts are read once per call, while each reply below
			// reads its own key from the config again.
			String pr = ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("prefix"));
			String nopr = ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("noperms"));
			//noarg
			if(args.length==0){
				// Help is sent here before the permission check, so anyone sees it; a sender
				// without troll.use then also gets the no-permission message, and one with it gets
				// nothing more because the args.length>=1 branch is skipped.
				Var.sendHelp(p);
			}
			//perms
			if(p.hasPermission("troll.use")){
				if(args.length>=1){
					if(args[0].equalsIgnoreCase("login")){
						// Being logged in means the Player is in Var.troll; a second login is
						// refused with allreadylogin, so the sender is added only once.
						if(Var.troll.contains(p)){
							p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("allreadylogin")));
						} else {
							Var.troll.add(p);
							p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("login")));
						}
					} else if(args[0].equalsIgnoreCase("logout")){
						// Logging out when not in Var.troll changes nothing and only sends
						// allreadylogout.
						if(Var.troll.contains(p)){
							Var.troll.remove(p);
							p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("logout")));
						} else {
							p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("allreadylogout")));
						}						
					} else if(args[0].equalsIgnoreCase("status")){
						if(Var.troll.contains(p)){
							p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("statuslogin")));
						} else {
							p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("statuslogout")));
						}						
					} else if(args[0].equalsIgnoreCase("tpall")){
						if(Var.troll.contains(p)){
							// Every online player, the sender included, is teleported to the
							// sender's location as it is when the command runs.
							for(Player all : Bukkit.getOnlinePlayers()){
								all.teleport(p.getLocation());
							}
							p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("tpall")));
						} else {
							p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("statuslogout")));
						}					
					} else if(args[0].equalsIgnoreCase("help")){
						Var.sendHelp(p);
						// The separator line puts the prefix between dashes, after the help text.
						p.sendMessage("--------------"+pr+"--------------");
					} else if(args[0].equalsIgnoreCase("fakeop")){
						if(Var.troll.contains(p)){
							// Only exactly two arguments, naming an online player, are accepted;
							// extra arguments or an unknown name give the usage message.
							if(args.length==2 && Bukkit.getPlayer(args[1]) != null){
								Player target = Bukkit.getPlayer(args[1]);
								// The target's message is sent without the prefix, while the
								// sender's reply below has it.
								target.sendMessage(ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("fakeoptarget")));
								p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("fakeopplayer")));
							} else {
								p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("usefakeop")));
							}
						} else {
							p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("statuslogout")));
						}					
					} else if(args[0].equalsIgnoreCase("freeze")){
						if(Var.troll.contains(p)){
							if(args.length==2 && Bukkit.getPlayer(args[1]) != null){
								Player target = Bukkit.getPlayer(args[1]);
								// Only membership in Var.freeze changes here, so running freeze
								// again on the same name undoes the first call.
								if(Var.freeze.contains(target)){
									Var.freeze.remove(target);
									p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("unfreeze")));
								} else {
									Var.freeze.add(target);
									p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("freeze")));
								}
							} else {
								p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("usefreeze")));
							}
						} else {
							p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("statuslogout")));
						}					
					}  else if(args[0].equalsIgnoreCase("alone")){
						if(Var.troll.contains(p)){
							if(args.length==2 && Bukkit.getPlayer(args[1]) != null){
								Player target = Bukkit.getPlayer(args[1]);
								if(Var.alone.contains(target)){
									Var.alone.remove(target);
									for(Player all : Bukkit.getOnlinePlayers()){
										// Each online player is shown to the target again, undoing
										// the hide loop in the other branch.
										target.showPlayer(all);
									}
									p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("unalone")));
								} else {
									Var.alone.add(target);
									for(Player all : Bukkit.getOnlinePlayers()){
										// The target stops seeing each player online now, itself
										// included in the loop; players who join later are not
										// covered by this loop.
										target.hidePlayer(all);
									}
									p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("alone")));
								}
							} else {
								p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("usealone")));
							}
						} else {
							p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("statuslogout")));
						}					
					}  else if(args[0].equalsIgnoreCase("nopickup")){
						// Here, and in crazy, rotate, tnt, anvil and sound, the argument count and
						// name are checked before login, so a logged-out sender with the wrong count
						// or an unknown name sees the usage message, not the logged-out message.
						if(args.length==2 && Bukkit.getPlayer(args[1]) != null){
							Player target = Bukkit.getPlayer(args[1]);
							if(Var.troll.contains(p)){
								if(Var.nopickup.contains(target)){
									Var.nopickup.remove(target);
									p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("unnopickup")));
								} else {
									Var.nopickup.add(target);
									p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("nopickup")));
								}
							} else {
								p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("statuslogout")));
							}
							
						} else {
							p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("usenopickup")));
						}			
					} else if(args[0].equalsIgnoreCase("fakeban")){
						if(Var.troll.contains(p)){
							if(args.length==2 && Bukkit.getPlayer(args[1]) != null){
								Player target = Bukkit.getPlayer(args[1]);
								// The target is disconnected with the fakebantarget text as the
								// kick message; nothing here records a ban.
								target.kickPlayer(ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("fakebantarget")));
								p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("fakebanplayer")));
							} else {
								p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("usefakeban")));
							}
						} else {
							p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("statuslogout")));
						}					
					}  else if(args[0].equalsIgnoreCase("vanish")){
						if(Var.troll.contains(p)){
							// Vanish works on the sender and takes no target, so any further
							// arguments are ignored.
							if(Var.vanish.contains(p)){
								Var.vanish.remove(p);
								for(Player all : Bukkit.getOnlinePlayers()){
									// Each online player is shown the sender again, reversing the
									// hide loop in the other branch.
									all.showPlayer(p);
								}
								p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("unvanish")));
							} else {
								Var.vanish.add(p);
								for(Player all : Bukkit.getOnlinePlayers()){
									// Only players online at this moment get the sender hidden
									// from them.
									all.hidePlayer(p);
								}
								p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("vanish")));
							}
						} else {
							p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("statuslogout")));
						}					
					} else if(args[0].equalsIgnoreCase("crazy")){
						if(args.length==2 && Bukkit.getPlayer(args[1]) != null){
							Player target = Bukkit.getPlayer(args[1]);
							if(Var.troll.contains(p)){
								// Crazy toggles the target in Var.randomtp, a collection whose
								// name differs from the subcommand's.
								if(Var.randomtp.contains(target)){
									Var.randomtp.remove(target);
									p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("uncrazy")));
								} else {
									Var.randomtp.add(target);
									p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("crazy")));
								}
							} else {
								p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("statuslogout")));
							}
							
						} else {
							p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("usecrazy")));
						}			
					} else if(args[0].equalsIgnoreCase("rotate")){
						if(args.length==2 && Bukkit.getPlayer(args[1]) != null){
							Player target = Bukkit.getPlayer(args[1]);
							if(Var.troll.contains(p)){
								// Rotate toggles the target in Var.rotate.
								if(Var.rotate.contains(target)){
									Var.rotate.remove(target);
									p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("unrotate")));
								} else {
									Var.rotate.add(target);
									p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("rotate")));
								}
							} else {
								p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("statuslogout")));
							}
							
						} else {
							p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("userotate")));
						}			
					} else if(args[0].equalsIgnoreCase("tnt")){
						if(args.length==2 && Bukkit.getPlayer(args[1]) != null){
							Player target = Bukkit.getPlayer(args[1]);
							if(Var.troll.contains(p)){
								// Ten primed TNT entities are spawned at the target's current
								// location in one call, all on the same spot, and nothing is
								// toggled.
								for(int i=0;i<10;i++){
									target.getLocation().getWorld().spawnEntity(target.getLocation(), EntityType.PRIMED_TNT);
								}
								p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("tnt")));
							} else {
								p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("statuslogout")));
							}
							
						} else {
							p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("usetnt")));
						}			
					} else if(args[0].equalsIgnoreCase("gm")){
						if(Var.troll.contains(p)){
								// The sender is always set to creative mode; this subcommand takes
								// no target and has no branch that sets another mode.
								p.setGameMode(GameMode.CREATIVE);
								p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("gm")));
							} else {
								p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("statuslogout")));
							}		
					} else if(args[0].equalsIgnoreCase("anvil")){
						if(args.length==2 && Bukkit.getPlayer(args[1]) != null){
							Player target = Bukkit.getPlayer(args[1]);
							// The world is read before the login check, so it is looked up even
							// when the sender is logged out.
							World w = target.getWorld();
							if(Var.troll.contains(p)){
								// getLocation returns a new Location, so add only moves the spawn
								// point: a target standing at y 64 gets an anvil starting at y 69.
								w.spawnFallingBlock(target.getLocation().add(0, 5,0), Material.ANVIL, (byte) 0);
								p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("anvil")));
							} else {
								p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("statuslogout")));
							}
							
						} else {
							p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("useanvil")));
						}			
					} else if(args[0].equalsIgnoreCase("sound")){
						if(args.length==2 && Bukkit.getPlayer(args[1]) != null){
							Player target = Bukkit.getPlayer(args[1]);
							if(Var.troll.contains(p)){
								// Sound toggles the target in Var.sound, so a second call with the
								// same name removes it.
								if(Var.sound.contains(target)){
									Var.sound.remove(target);
									p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("unsound")));
								} else {
									Var.sound.add(target);
									p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("sound")));
								}
							} else {
								p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("statuslogout")));
							}
							
						} else {
							p.sendMessage(pr+ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("usesound")));
						}			
					} else{
						// Any unrecognized first argument falls back to the help text without the
						// separator line.
						Var.sendHelp(p);
					} 
				}
			}else {
				// Without troll.use every subcommand is refused with the prefix followed by the
				// no-permission text.
				p.sendMessage(pr+nopr);
			}
		} else {
			// The noplayer text is sent without the prefix.
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Var.trollcfg.getString("noplayer")));
		}
		// Always true: every case has sent its own reply, so Bukkit adds no usage text.
		return true;
	}

}
