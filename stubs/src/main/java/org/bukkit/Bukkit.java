// Stand-in for Bukkit's static entry point: hands on to the running stand-in server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

import standin.StandInServer;

public final class Bukkit {

	private Bukkit() {
	}

	public static Collection<Player> getOnlinePlayers() {
		return StandInServer.current.players.values();
	}

	public static Player getPlayer(String name) {
		// Exact names only, case ignored; Bukkit also matches a name prefix.
		return StandInServer.current.players.get(name.toLowerCase());
	}

	public static PluginManager getPluginManager() {
		return StandInServer.current.pluginManager;
	}

	public static BukkitScheduler getScheduler() {
		return StandInServer.current.scheduler;
	}
}
