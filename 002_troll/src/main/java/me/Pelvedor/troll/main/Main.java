/*
 * Enables the plugin in a fixed order: message defaults are set and saved first, then the freeze
 * and pickup listeners are registered, methods.rmdTeleport and methods.rotate are called, and the
 * troll command gets its executor.
 */
package me.Pelvedor.troll.main;

import me.Pelvedor.troll.cmd.Troll;
import me.Pelvedor.troll.listener.freeze;
import me.Pelvedor.troll.listener.pickup;
import me.Pelvedor.troll.utils.Var;
import me.Pelvedor.troll.utils.methods;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public void onEnable() {
		
		Var.Messages();
		Bukkit.getPluginManager().registerEvents(new freeze(), this);
		Bukkit.getPluginManager().registerEvents(new pickup(), this);
		methods();
		getCommand("troll").setExecutor(new Troll());
		
	}
	
	private void methods() {
		
		methods.rmdTeleport();
		methods.rotate();
		
	}

}
