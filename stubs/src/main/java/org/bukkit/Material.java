// Stand-in for Bukkit's Material: the one block the plug-in drops.
package org.bukkit;

public enum Material {
	ANVIL
}
