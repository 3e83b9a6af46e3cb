/*
 * Plugin entry point that, when enabled, prepares the message file, registers the freeze and
 * pickup listeners, calls the helpers in methods and binds the troll command.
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
    	// This runs first so that the message keys exist as defaults before the command executor
    	// can read them.
    	Var.Messages();
		
    	Bukkit.getPluginManager().registerEvents(new freeze(), this);
		Bukkit.getPluginManager().registerEvents(new pickup(), this);
		
		methods();
    	
    	getCommand("troll").setExecutor(new Troll());
    }
    
    private void methods() {
		methods.rmdTeleport();
		methods.rotate();
		methods.sound();
		
	}
}
