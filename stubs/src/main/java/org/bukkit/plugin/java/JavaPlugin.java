// Stand-in for Bukkit's JavaPlugin: the base of a plug-in's main class.
package org.bukkit.plugin.java;

import org.bukkit.command.Command;
import org.bukkit.plugin.Plugin;

import standin.StandInServer;

public abstract class JavaPlugin implements Plugin {

	public void onEnable() {
	}

	/** The command of that name from plugin.yml, or null. */
	public Command getCommand(String name) {
		return StandInServer.current.commands.get(name.toLowerCase());
	}
}
