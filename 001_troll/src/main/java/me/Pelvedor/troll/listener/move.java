/*
 * Reacts to each player move event by checking whether the moving player is in the shared troll
 * list that Var holds.
 */
package me.Pelvedor.troll.listener;

import me.Pelvedor.troll.utils.Var;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class move implements Listener{
	
	@EventHandler
	public void onMove(PlayerMoveEvent e){
		Player P = e.getPlayer();
		if(Var.troll.contains(P)){
			Var.control.get(0);
		}
	}

}
