/*
 * Holds the plugin's shared state: static player lists that other classes read and change to mark
 * who each prank affects, plus a YAML message file under the plugins folder. The file is loaded
 * once when the class initializes. Messages then registers a default text per key, turns on
 * copying of defaults and saves. Keys missing from the file are written out, while values already
 * present are kept.
 */
package me.Pelvedor.troll.utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Var {
	
	/**
	 * Membership is by Player instance, and contains or remove scans the whole list; an ArrayList
	 * allows duplicates, so a player added twice stays listed after a single remove.
	 */
	public static ArrayList<Player> troll = new ArrayList<>();
	public static ArrayList<Player> freeze = new ArrayList<>();
	public static ArrayList<Player> nopickup = new ArrayList<>();
	public static ArrayList<Player> randomtp = new ArrayList<>();
	public static ArrayList<Player> rotate = new ArrayList<>();
	public static ArrayList<Player> vanish = new ArrayList<>();
	public static ArrayList<Player> alone = new ArrayList<>();
	
	/**
	 * Relative path, resolved against the server's working directory; File collapses the doubled
	 * slash into one separator.
	 */
	public static File trollfile = new File("plugins//troll//messages.yml");
	/**
	 * Loaded during class initialization, on the first access to Var; a missing file yields an
	 * empty configuration rather than an error, and the defaults below fill it.
	 */
	public static YamlConfiguration trollcfg = YamlConfiguration.loadConfiguration(trollfile);
	
	/**
	 * Must run before any message is read so every key has a value; Main calls it first in
	 * onEnable, before the listeners and the command are registered.
	 */
	public static void Messages() {
		
		// Without this, the defaults below would still answer lookups, but the save at the end
		// would leave them out of the file.
		trollcfg.options().copyDefaults(true);
		
		//Help
		trollcfg.addDefault("helphelp", "&aUm eine Liste der Commands zu bekommen!");
		// Keys are flat strings; the & colour codes are stored as written, and nothing in this
		// class translates them.
		trollcfg.addDefault("loginhelp", "&aUm in den Troll modus zu gehen!");
		trollcfg.addDefault("logouthelp", "&aUm in den Troll modus zu verlassen!");
		trollcfg.addDefault("statushelp", "&aUm zu sehen ob du im Troll modus bist!");
		trollcfg.addDefault("tpallhelp", "&aUm alle Spieler zu dir Teleportieren");
		trollcfg.addDefault("fakeophelp", "&aUm einen Spieler den Anschein zu geben das er OP hat!");
		trollcfg.addDefault("freezehelp", "&aUm einen Spieler freezen!");
		trollcfg.addDefault("alonehelp", "&aUm einen Spieler zu verdicken das er meint er sei alleine!");
		trollcfg.addDefault("nopickuphelp", "&aUm einen Spieler zu verbiten Sachen aufzuheben!");
		trollcfg.addDefault("fakebanhelp", "&aUm einen Spieler den Anschein zu geben das er gebannt worden ist!");
		trollcfg.addDefault("vanishhelp", "&aUm zu machen das dich keiner mehr sieht!");
		trollcfg.addDefault("crazyhelp", "&aUm einem Spieler Crasy zu machen!");
		trollcfg.addDefault("rotatehelp", "&aDer Spieler dreht dann durch!");
		
		//Allgemein
		trollcfg.addDefault("prefix", "&7[&6Troll&7] &r");
		trollcfg.addDefault("noperms", "&cKeine Rechte");
		trollcfg.addDefault("noplayer", "&cDu bist kein Spieler!");
		
		//Login/Logout
		trollcfg.addDefault("login", "&aDu hast dich erfolgreich eingelogt!");
		trollcfg.addDefault("statuslogin", "&aDu bist aktuell eingelogt!");
		trollcfg.addDefault("allreadylogin", "&cDu hast dich schon erfolgreich eingelogt!");
		
		trollcfg.addDefault("logout", "&aDu hast dich erfolgreich ausgelogt!");
		trollcfg.addDefault("statuslogout", "&aDu bist aktuell ausgelogt!");
		trollcfg.addDefault("allreadylogout", "&cDu hast dich schon erfolgreich ausgelogt!");
		
		//Tpall
		trollcfg.addDefault("tpall", "&aDu hast erfolgreich alle Spieler zu dir teleportiert!");
		
		//Fakeop
		trollcfg.addDefault("fakeoptarget", "&7Du hast nun OP");
		trollcfg.addDefault("fakeopplayer", "&aDer Spieler meint nun er habe OP!");
		
		//Freeze
		trollcfg.addDefault("freeze", "&aDu hast den Spieler nun eingefroren");
		trollcfg.addDefault("unfreeze", "&aDu hast den Spieler nun entfroren");
		
		//Alone
		trollcfg.addDefault("alone", "&aDer Spieler ist nun mehr alleine!");
		trollcfg.addDefault("unalone", "&aDer Spieler ist nun nicht mehr alleine!");
		
		//NoPickup
		trollcfg.addDefault("nopickup", "&aDer Spieler kann nun keine Sachen mehr aufheben!");
		trollcfg.addDefault("unnopickup", "&aDer Spieler kann nun wieder Sachen aufheben!");
		
		//FakeBan
		trollcfg.addDefault("fakebantarget", "&7Du wurdes Permanent von Server gebannt aus folgenen Grund: &cHacking");
		trollcfg.addDefault("fakebanplayer", "&aDer Spieler meint nun er sei gebannt worden");
		
		//Vanish
		trollcfg.addDefault("vanish", "&aKein Spieler sieht dich nun mehr");
		trollcfg.addDefault("unvanish", "&aAlle Spieler sehen dich wieder");
		
		//Crazy
		trollcfg.addDefault("crazy", "&aDer Spieler ist nun Crasy!");
		trollcfg.addDefault("uncrazy", "&aDer Spieler ist nun nicht mehr Crasy!");
		
		//Rotate
		trollcfg.addDefault("rotate", "&aDer Spieler dreht nun durch!");
		trollcfg.addDefault("unrotate", "&aDer Spieler dreht nicht mehr durch!");
		
		//Errors
		trollcfg.addDefault("usefakeop", "&cNutze /troll fakeop <Player>");
		trollcfg.addDefault("usefreeze", "&cNutze /troll freeze <Player>");
		trollcfg.addDefault("usealone", "&cNutze /troll alone <Player>");
		trollcfg.addDefault("usenopickup", "&cNutze /troll nopickup <Player>");
		trollcfg.addDefault("usefakeban", "&cNutze /troll fakeban <Player>");
		trollcfg.addDefault("usecrazy", "&cNutze /troll crasy <Player>");
		trollcfg.addDefault("userotate", "&cNutze /troll rotate <Player>");
		
		
		// A failed write only prints the stack trace, so the plugin keeps enabling and lookups
		// still fall back to the in-memory defaults set above.
		try {
			
			trollcfg.save(trollfile);

		} catch (IOException e) {
			
			e.printStackTrace();
			
		}
		
	}

}
