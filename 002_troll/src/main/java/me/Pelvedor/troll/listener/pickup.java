package me.Pelvedor.troll.listener;

import me.Pelvedor.troll.utils.Var;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class pickup implements Listener {
	
	@EventHandler
	public void onPickUP(PlayerPickupItemEvent e) {
		
		Player p = e.getPlayer();
		
		if(Var.nopickup.contains(p)) {
			
			// Listed players cannot pick up items; everyone else is explicitly allowed.
			e.setCancelled(true);
			
		}else {
			
			e.setCancelled(false);
			
		}
		
	}

}
