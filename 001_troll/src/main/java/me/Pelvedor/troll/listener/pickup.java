package me.Pelvedor.troll.listener;

import me.Pelvedor.troll.utils.Var;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class pickup implements Listener {
	
	@EventHandler(ignoreCancelled = true)
	public void onPickUP(PlayerPickupItemEvent e) {
		
		Player p = e.getPlayer();
		
		if(Var.nopickup.contains(p)) {
			
			// Listed players cannot pick up items; everyone else is allowed, unless an earlier
			// listener has cancelled the pickup, as then this handler is not called.
			e.setCancelled(true);
			
		}else {
			
			e.setCancelled(false);
			
		}
		
	}

}
