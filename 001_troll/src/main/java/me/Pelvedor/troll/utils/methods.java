package me.Pelvedor.troll.utils;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * The repeating tasks behind crazy, rotate and sound. Each is started once by Main.onEnable() and
 * acts every run on the players in its list in Var.
 */
public class methods {
	
	private static Random random = new Random();
	
	private static Plugin plugin() {
		// The plug-in is found by the name "troll", so renaming it in plugin.yml breaks every task
		// below.
		return Bukkit.getPluginManager().getPlugin("troll");
	}
	
	public static void rmdTeleport() {
		// Every second each crazy player lands on a fresh random spot up to 5 blocks away.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin(), new Runnable() {
			@Override
			public void run() {
				for(Player p : Var.randomtp) {
					// x and z each move by -5 to 5 blocks while the height stays the same. For
					// example, nextInt giving 8 and 0 moves the player +3 and -5.
					p.teleport(p.getLocation().add(random.nextInt(11) - 5, 0, random.nextInt(11) - 5));
				}
			}
		}, 20, 20);
	}
	
	public static void rotate() {
		// Every 5 ticks each rotating player turns by 45 degrees where they stand.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin(), new Runnable() {
			@Override
			public void run() {
				for(Player p : Var.rotate) {
					Location loc = p.getLocation();
					// Yaw is never wrapped, so it goes 45, 90 and on past 360. A full turn takes 8
					// runs, which is 40 ticks.
					loc.setYaw(loc.getYaw() + 45);
					p.teleport(loc);
				}
			}
		}, 5, 5);
	}
	
	public static void sound() {
		// Every 10 ticks each listed player hears a ghast scream.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin(), new Runnable() {
			@Override
			public void run() {
				for(Player p : Var.sound) {
					p.playSound(p.getLocation(), Sound.GHAST_SCREAM, 1, 1);
				}
			}
		}, 10, 10);
	}
	
}
