/*
 * Handles the /troll command for in-game players, reading every message text from Var.trollcfg and
 * adding colour codes with '&' as the marker. A player holding troll.use first runs "login" to
 * join Var.troll; most other subcommands check that membership before acting. The freeze, alone,
 * nopickup, crazy and rotate subcommands flip a named online player in or out of a shared
 * collection in Var, and vanish does the same for the sender, so repeating a subcommand undoes it.
 * Console and other non-player senders get only the "noplayer" text.
 */
package me.Pelvedor.troll.cmd;

import static org.bukkit.ChatColor.translateAlternateColorCodes;

import me.Pelvedor.troll.utils.Var;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Troll implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The Player cast and every per-player collection below depend on this check, so
		// non-player senders go straight to the "noplayer" branch at the end.
		if (sender instanceof Player) {
			Player p = (Player) sender;
			// The prefix and no-permission texts are read and translated on each call, so edits to
			// the loaded config show up without a restart.
			String pr = translateAlternateColorCodes('&', Var.trollcfg.getString("prefix"));
			String nopr = translateAlternateColorCodes('&', Var.trollcfg.getString("noperms"));
			// This help runs before the permission check, so a sender without troll.use who gives
			// no arguments sees the list and then the no-permission line as well. It shows twelve
			// commands; the "help" and fallback lists also include freeze.
			if (args.length == 0) {
		         p.sendMessage("--------------" + pr + "--------------");
		         p.sendMessage(pr + "/troll help - " + translateAlternateColorCodes('&', Var.trollcfg.getString("helphelp")));
		         p.sendMessage(pr + "/troll login - " + translateAlternateColorCodes('&', Var.trollcfg.getString("loginhelp")));
		         p.sendMessage(pr + "/troll logout - " + translateAlternateColorCodes('&', Var.trollcfg.getString("logouthelp")));
		         p.sendMessage(pr + "/troll status - " + translateAlternateColorCodes('&', Var.trollcfg.getString("statushelp")));
		         p.sendMessage(pr + "/troll tpall - " + translateAlternateColorCodes('&', Var.trollcfg.getString("tpallhelp")));
		         p.sendMessage(pr + "/troll fakeop - " + translateAlternateColorCodes('&', Var.trollcfg.getString("fakeophelp")));
		         p.sendMessage(pr + "/troll alone - " + translateAlternateColorCodes('&', Var.trollcfg.getString("alonehelp")));
		         p.sendMessage(pr + "/troll nopickup - " + translateAlternateColorCodes('&', Var.trollcfg.getString("nopickuphelp")));
		         p.sendMessage(pr + "/troll fakeban - " + translateAlternateColorCodes('&', Var.trollcfg.getString("fakebanhelp")));
		         p.sendMessage(pr + "/troll vanish - " + translateAlternateColorCodes('&', Var.trollcfg.getString("vanishhelp")));
		         p.sendMessage(pr + "/troll crazy - " + translateAlternateColorCodes('&', Var.trollcfg.getString("crazyhelp")));
		         p.sendMessage(pr + "/troll rotate - " + translateAlternateColorCodes('&', Var.trollcfg.getString("rotatehelp")));
		         p.sendMessage("--------------" + pr + "--------------"); }
		
		
		// With arguments, a sender lacking troll.use gets only the no-permission line and no help.
		if (p.hasPermission("troll.use")) { 
			
			// The first argument is matched case-insensitively, so "LOGIN" and "login" take the
			// same branch; further arguments are read only by the subcommands that take a target
			// name.
			if (args.length >= 1) {
				if (args[0].equalsIgnoreCase("login")) {
					// The contains check keeps the sender from being added twice; a second login
					// only sends the "allreadylogin" text.
					if (!Var.troll.contains(p)) {
						Var.troll.add(p);
						p.sendMessage(pr + translateAlternateColorCodes('&', Var.trollcfg.getString("login")));
					} else {
						p.sendMessage(pr + translateAlternateColorCodes('&', Var.trollcfg.getString("allreadylogin")));
					}
				} // Login
				else if (args[0].equalsIgnoreCase("logout")) { 
					// Logout only removes the sender from Var.troll; entries the sender made in
					// other collections, such as vanish or freeze, are left in place.
					if (Var.troll.contains(p)) {
						Var.troll.remove(p);
						p.sendMessage(pr + translateAlternateColorCodes('&', Var.trollcfg.getString("logout")));
					} else {
						p.sendMessage(pr + translateAlternateColorCodes('&', Var.trollcfg.getString("allreadylogout")));
					}
				} // Logout
				else if (args[0].equalsIgnoreCase("status")) { 
					// Status only reports Var.troll membership and changes nothing.
					if (Var.troll.contains(p)) {
						p.sendMessage(pr + translateAlternateColorCodes('&', Var.trollcfg.getString("statuslogin")));
					} else {
						p.sendMessage(pr + translateAlternateColorCodes('&', Var.trollcfg.getString("statuslogout")));
					}
				} // Status
				else if (args[0].equalsIgnoreCase("tpall")) {
					// The confirmation is sent after the loop, and the return true skips the
					// fallthrough to the final return, with the same result.
					if (Var.troll.contains(p)) {
						// The sender is also online, so they are teleported onto their own
						// location. The confirmation follows the loop, so it is sent once.
						for (Player all : Bukkit.getOnlinePlayers()) {
							all.teleport(p.getLocation());
						}
						p.sendMessage(pr + translateAlternateColorCodes('&', Var.trollcfg.getString("tpall")));
						return true;
					} else {
						p.sendMessage(pr + translateAlternateColorCodes('&', Var.trollcfg.getString("statuslogout")));
					}
				} // Tpall
				else if (args[0].equalsIgnoreCase("help")) {
			         p.sendMessage("--------------" + pr + "--------------");
			         // This line carries a literal section-sign code that is already in final
			         // form, so only the config text after it is translated.
			         p.sendMessage(pr + "§7/troll help - " + translateAlternateColorCodes('&', Var.trollcfg.getString("helphelp")));
			         p.sendMessage(pr + "/troll login - " + translateAlternateColorCodes('&', Var.trollcfg.getString("loginhelp")));
			         p.sendMessage(pr + "/troll logout - " + translateAlternateColorCodes('&', Var.trollcfg.getString("logouthelp")));
			         p.sendMessage(pr + "/troll status - " + translateAlternateColorCodes('&', Var.trollcfg.getString("statushelp")));
			         p.sendMessage(pr + "/troll tpall - " + translateAlternateColorCodes('&', Var.trollcfg.getString("tpallhelp")));
			         p.sendMessage(pr + "/troll fakeop - " + translateAlternateColorCodes('&', Var.trollcfg.getString("fakeophelp")));
			         p.sendMessage(pr + "/troll freeze - " + translateAlternateColorCodes('&', Var.trollcfg.getString("freezehelp")));
			         p.sendMessage(pr + "/troll alone - " + translateAlternateColorCodes('&', Var.trollcfg.getString("alonehelp")));
			         p.sendMessage(pr + "/troll nopickup - " + translateAlternateColorCodes('&', Var.trollcfg.getString("nopickuphelp")));
			         p.sendMessage(pr + "/troll fakeban - " + translateAlternateColorCodes('&', Var.trollcfg.getString("fakebanhelp")));
			         p.sendMessage(pr + "/troll vanish - " + translateAlternateColorCodes('&', Var.trollcfg.getString("vanishhelp")));
			         p.sendMessage(pr + "/troll crazy - " + translateAlternateColorCodes('&', Var.trollcfg.getString("crazyhelp")));
			         p.sendMessage(pr + "/troll rotate - " + translateAlternateColorCodes('&', Var.trollcfg.getString("rotatehelp")));
			         p.sendMessage("--------------" + pr + "--------------"); }
				else if (args[0].equalsIgnoreCase("fakeop")) {
					// Like the other login checks, a logged-out sender gets the "statuslogout"
					// text, the same one "status" uses.
					if (Var.troll.contains(p)) {
						// Exactly one name, of an online player, is accepted. Any other argument
						// count or an unknown name sends the usage text.
						if (args.length == 2 && Bukkit.getPlayer(args[1]) != null) {
							Player target = Bukkit.getPlayer(args[1]);
							// The target's text is sent without the prefix, and no operator status
							// changes; only two chat messages are sent.
							target.sendMessage(translateAlternateColorCodes('&', Var.trollcfg.getString("fakeoptarget")));
							p.sendMessage(pr + translateAlternateColorCodes('&', Var.trollcfg.getString("fakeopplayer")));
						} else {
							p.sendMessage(pr + translateAlternateColorCodes('&', Var.trollcfg.getString("usefakeop")));
						}
					} else {
						p.sendMessage(pr + translateAlternateColorCodes('&', Var.trollcfg.getString("statuslogout")));
					}
				} // Fakeop
				else if (args[0].equalsIgnoreCase("freeze")) {
					  // Freeze checks login first and then needs exactly one online name, in the
					  // same order as fakeop.
					  if (Var.troll.contains(p)) {
					      if (args.length == 2 && Bukkit.getPlayer(args[1]) != null) {
					        Player target = Bukkit.getPlayer(args[1]);
					        // One subcommand both adds and removes: the first call for a target
					        // adds it to Var.freeze, the next removes it. Here this only changes
					        // the collection and sends a message.
					        if (!Var.freeze.contains(target)) {
					          Var.freeze.add(target);
					          p.sendMessage(pr + translateAlternateColorCodes('&', Var.trollcfg.getString("freeze")));
					        }
					        else {
					          Var.freeze.remove(target);
					          p.sendMessage(pr + translateAlternateColorCodes('&', Var.trollcfg.getString("unfreeze")));
					        }
					      } else {
					        p.sendMessage(pr + translateAlternateColorCodes('&', Var.trollcfg.getString("usefreeze")));
					      }
					    } else {
					      p.sendMessage(pr + translateAlternateColorCodes('&', Var.trollcfg.getString("statuslogout")));
					    }
				} // Freeze
				else if (args[0].equalsIgnoreCase("alone")) {
					if (Var.troll.contains(p)) {
						if (args.length == 2 && Bukkit.getPlayer(args[1]) != null) {
							Player target = Bukkit.getPlayer(args[1]);
							// Marking a target alone hides every player online at this moment from
							// that target, including the target itself. Players who join later are
							// not covered by this loop.
							if (!Var.alone.contains(target)) {
								Var.alone.add(target);
								for (Player all : Bukkit.getOnlinePlayers()) {
									target.hidePlayer(all);	
								}
								p.sendMessage(pr + translateAlternateColorCodes('&', Var.trollcfg.getString("alone")));
								return true;
							} else {
								Var.alone.remove(target);
								// Undoing alone calls showPlayer for every online player, so the
								// target also sees again any player that vanish had hidden from
								// it.
								for (Player all : Bukkit.getOnlinePlayers()) {
									target.showPlayer(all);	
								}
								p.sendMessage(pr + translateAlternateColorCodes('&', Var.trollcfg.getString("unalone")));
								return true;
							}
						} else {
							p.sendMessage(pr + translateAlternateColorCodes('&', Var.trollcfg.getString("usealone")));
						}
					} else {
						p.sendMessage(pr + translateAlternateColorCodes('&', Var.trollcfg.getString("statuslogout")));
					}
				} // Alone
				else if (args[0].equalsIgnoreCase("nopickup")) {
					// For nopickup, crazy and rotate, the argument count and name are checked
					// before login status. A logged-out sender who gives no name or an unknown one
					// sees the usage text, not "statuslogout". Fakeop, freeze, alone and fakeban
					// check login first.
					if (args.length == 2 && Bukkit.getPlayer(args[1]) != null) {
						Player target = Bukkit.getPlayer(args[1]);
						if (Var.troll.contains(p)) {
							if (!Var.nopickup.contains(target)) {
								// Only membership in Var.nopickup changes here; the message is the
								// only other effect.
								Var.nopickup.add(target);
								p.sendMessage(pr + translateAlternateColorCodes('&', Var.trollcfg.getString("nopickup")));
							} else {
								Var.nopickup.remove(target);
								p.sendMessage(pr + translateAlternateColorCodes('&', Var.trollcfg.getString("unnopickup")));
							}
						} else {
							p.sendMessage(pr + translateAlternateColorCodes('&', Var.trollcfg.getString("statuslogout")));
						}
					} else {
						p.sendMessage(pr + translateAlternateColorCodes('&', Var.trollcfg.getString("usenopickup")));
					}
				} // NoPickup
				else if (args[0].equalsIgnoreCase("fakeban")) {
					if (Var.troll.contains(p)) {
						// A second argument naming a player who is not online falls through to the
						// "usefakeban" text.
						if (args.length == 2 && Bukkit.getPlayer(args[1]) != null) {
							Player target = Bukkit.getPlayer(args[1]);
							// The target is only kicked with the configured text as the reason;
							// nothing is added to a ban list, so the player can reconnect at once.
							target.kickPlayer(translateAlternateColorCodes('&', Var.trollcfg.getString("fakebantarget")));
							p.sendMessage(pr + translateAlternateColorCodes('&', Var.trollcfg.getString("fakebanplayer")));
						} else {
							p.sendMessage(pr + translateAlternateColorCodes('&', Var.trollcfg.getString("usefakeban")));
						}
					} else {
						p.sendMessage(pr + translateAlternateColorCodes('&', Var.trollcfg.getString("statuslogout")));
					}
				} // Fakeban
				else if (args[0].equalsIgnoreCase("vanish")) {
					if (Var.troll.contains(p)) {
						// Vanish needs no target: it toggles the sender in Var.vanish and hides or
						// shows the sender for every online player, the sender included. Players
						// who join later are not covered by these loops.
						if (!Var.vanish.contains(p)) {
							Var.vanish.add(p);
							for (Player all : Bukkit.getOnlinePlayers()) {
								all.hidePlayer(p);
							}
							p.sendMessage(pr + translateAlternateColorCodes('&', Var.trollcfg.getString("vanish")));
							return true;
						} else {
							Var.vanish.remove(p);
							for (Player all : Bukkit.getOnlinePlayers()) {
								all.showPlayer(p);
							}
							p.sendMessage(pr + translateAlternateColorCodes('&', Var.trollcfg.getString("unvanish")));
							return true;
						}
					} else {
						p.sendMessage(pr + translateAlternateColorCodes('&', Var.trollcfg.getString("statuslogout")));
					}
				} // Vanish
				else if (args[0].equalsIgnoreCase("crazy")) {
					// As with nopickup, an invalid argument count or an offline name gets
					// "usecrazy" even from a logged-out sender.
					if (args.length == 2 && Bukkit.getPlayer(args[1]) != null) {
						Player target = Bukkit.getPlayer(args[1]);
						if (Var.troll.contains(p)) {
							// The collection used for crazy is Var.randomtp, not a field named
							// after the subcommand.
							if (!Var.randomtp.contains(target)) {
								Var.randomtp.add(target);
								p.sendMessage(pr + translateAlternateColorCodes('&', Var.trollcfg.getString("crazy")));
							} else {
								Var.randomtp.remove(target);
								p.sendMessage(pr + translateAlternateColorCodes('&', Var.trollcfg.getString("uncrazy")));
							}
						} else {
							p.sendMessage(pr + translateAlternateColorCodes('&', Var.trollcfg.getString("statuslogout")));
						}
					} else {
						p.sendMessage(pr + translateAlternateColorCodes('&', Var.trollcfg.getString("usecrazy")));
					}
				} // Crazy
				else if (args[0].equalsIgnoreCase("rotate")) {
					// Rotate uses the same order of checks and the same toggle as crazy, with
					// Var.rotate.
					if (args.length == 2 && Bukkit.getPlayer(args[1]) != null) {
						Player target = Bukkit.getPlayer(args[1]);
						if (Var.troll.contains(p)) {
							if (!Var.rotate.contains(target)) {
								Var.rotate.add(target);
								p.sendMessage(pr + translateAlternateColorCodes('&', Var.trollcfg.getString("rotate")));
							} else {
								Var.rotate.remove(target);
								p.sendMessage(pr + translateAlternateColorCodes('&', Var.trollcfg.getString("unrotate")));
							}
						} else {
							p.sendMessage(pr + translateAlternateColorCodes('&', Var.trollcfg.getString("statuslogout")));
						}
					} else {
						p.sendMessage(pr + translateAlternateColorCodes('&', Var.trollcfg.getString("userotate")));
					}
				} // Rotate
				else {
			         // Any unrecognised first argument shows the full help, thirteen commands with
			         // freeze, so a typo gets the list rather than an error.
			         p.sendMessage("--------------" + pr + "--------------");
			         p.sendMessage(pr + "§7/troll help - " + translateAlternateColorCodes('&', Var.trollcfg.getString("helphelp")));
			         p.sendMessage(pr + "/troll login - " + translateAlternateColorCodes('&', Var.trollcfg.getString("loginhelp")));
			         p.sendMessage(pr + "/troll logout - " + translateAlternateColorCodes('&', Var.trollcfg.getString("logouthelp")));
			         p.sendMessage(pr + "/troll status - " + translateAlternateColorCodes('&', Var.trollcfg.getString("statushelp")));
			         p.sendMessage(pr + "/troll tpall - " + translateAlternateColorCodes('&', Var.trollcfg.getString("tpallhelp")));
			         p.sendMessage(pr + "/troll fakeop - " + translateAlternateColorCodes('&', Var.trollcfg.getString("fakeophelp")));
			         p.sendMessage(pr + "/troll freeze - " + translateAlternateColorCodes('&', Var.trollcfg.getString("freezehelp")));
			         p.sendMessage(pr + "/troll alone - " + translateAlternateColorCodes('&', Var.trollcfg.getString("alonehelp")));
			         p.sendMessage(pr + "/troll nopickup - " + translateAlternateColorCodes('&', Var.trollcfg.getString("nopickuphelp")));
			         p.sendMessage(pr + "/troll fakeban - " + translateAlternateColorCodes('&', Var.trollcfg.getString("fakebanhelp")));
			         p.sendMessage(pr + "/troll vanish - " + translateAlternateColorCodes('&', Var.trollcfg.getString("vanishhelp")));
			         p.sendMessage(pr + "/troll crazy - " + translateAlternateColorCodes('&', Var.trollcfg.getString("crazyhelp")));
			         p.sendMessage(pr + "/troll rotate - " + translateAlternateColorCodes('&', Var.trollcfg.getString("rotatehelp")));
			         p.sendMessage("--------------" + pr + "--------------"); }
			} // Args >= 1
		} else {
			// The no-permission text is joined straight to the prefix, with no space added between
			// them.
			p.sendMessage(pr + nopr);
		}
		} else {
			// Sent without the prefix, since the prefix is only read on the player path.
			sender.sendMessage(translateAlternateColorCodes('&', Var.trollcfg.getString("noplayer")));
		}
		return true;
		}

}
