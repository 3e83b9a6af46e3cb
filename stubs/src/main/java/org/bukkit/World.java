// Stand-in for a Bukkit world: spawning is printed by the stand-in server.
package org.bukkit;

import org.bukkit.entity.EntityType;

import standin.StandInServer;

public class World {

	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void spawnEntity(Location location, EntityType type) {
		StandInServer.print("spawn " + type + ": " + location);
	}

	public void spawnFallingBlock(Location location, Material material, byte data) {
		StandInServer.print("falling block " + material + ": " + location);
	}
}
