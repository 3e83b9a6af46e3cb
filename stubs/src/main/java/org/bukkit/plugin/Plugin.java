// Stand-in for Bukkit's Plugin: what the server hands tasks and listeners to.
package org.bukkit.plugin;

public interface Plugin {
}
