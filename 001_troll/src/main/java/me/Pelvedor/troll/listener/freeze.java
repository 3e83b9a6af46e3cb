/*
 * Keeps each player in the shared freeze list in place by teleporting them to their own current
 * location on each of their move events.
 */
package me.Pelvedor.troll.listener;

import me.Pelvedor.troll.utils.Var;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class freeze implements Listener {
	
	@EventHandler
	public void onFreeze(PlayerMoveEvent e) {
		
		Player p = e.getPlayer();
		
		if(Var.freeze.contains(p)) {
			
			p.teleport(p.getLocation());
			
		}
		
	}
	
}
