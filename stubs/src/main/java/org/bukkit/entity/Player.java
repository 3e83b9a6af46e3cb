// Stand-in for a Bukkit player: each effect on the player is printed by the stand-in server.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerMoveEvent;

import standin.StandInServer;

public class Player implements CommandSender {

	private final String name;
	private final boolean op;
	private final Set<Player> hidden = new HashSet<>();
	private Location location;

	public Player(String name, boolean op, Location location) {
		this.name = name;
		this.op = op;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		StandInServer.print("chat " + name + ": " + message);
	}

	/** Operators hold every permission, others none. */
	public boolean hasPermission(String permission) {
		return op;
	}

	/** A copy: changing it does not move the player. */
	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location to) {
		location = to.clone();
		StandInServer.print("teleport " + name + ": " + location);
		// This always succeeds and fires no teleport event, unlike Bukkit.
		return true;
	}

	/** Walks to a spot unless the move event is cancelled or the player is teleported while it is handled. */
	public boolean walk(Location to) {
		Location before = location;
		PlayerMoveEvent event = new PlayerMoveEvent(this);
		StandInServer.current.pluginManager.callEvent(event);
		if (event.isCancelled() || location != before) {
			return false;
		}
		location = to;
		return true;
	}

	public void hidePlayer(Player other) {
		if (other != this && hidden.add(other)) {
			StandInServer.print("hide " + name + ": no longer sees " + other.name);
		}
	}

	public void showPlayer(Player other) {
		if (hidden.remove(other)) {
			StandInServer.print("show " + name + ": sees " + other.name + " again");
		}
	}

	public void kickPlayer(String message) {
		StandInServer.current.players.remove(name.toLowerCase());
		StandInServer.print("kick " + name + ": " + message);
	}

	public void setGameMode(GameMode mode) {
		StandInServer.print("game mode " + name + ": " + mode);
	}

	public void playSound(Location at, Sound sound, float volume, float pitch) {
		StandInServer.print("sound " + name + ": " + sound + " at " + at);
	}
}
