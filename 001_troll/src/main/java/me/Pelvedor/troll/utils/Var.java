/*
 * Holds static state shared by the whole plugin: per-feature lists of players and the messages.yml
 * configuration. That file is loaded when the class is first used. Messages fills in default texts
 * and writes them back to disk, and sendHelp reads those texts to build the help screen. Messages
 * must run before any message lookup so that every key resolves to at least its default.
 */
package me.Pelvedor.troll.utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Var {
	/**
	 * Each list tracks the players a feature applies to, compared with equals on Player objects.
	 * The lists are plain unsynchronized ArrayLists that live as long as the class does. Nothing
	 * here prevents duplicates, and ArrayList.remove drops only the first match, so a player added
	 * twice stays listed after one removal.
	 */
	public static ArrayList<Player> troll = new ArrayList<Player>();
	public static ArrayList<Player> freeze = new ArrayList<Player>();
	public static ArrayList<Player> nopickup = new ArrayList<Player>();
	public static ArrayList<Player> randomtp = new ArrayList<Player>();
	public static ArrayList<Player> rotate = new ArrayList<Player>();
	public static ArrayList<Player> vanish = new ArrayList<Player>();
	public static ArrayList<Player> alone = new ArrayList<Player>();
	/**
	 * The move listener checks the troll list and then reads this list.
	 */
	public static ArrayList<Player> control = new ArrayList<Player>();
	public static ArrayList<Player> sound = new ArrayList<Player>();
	
	/**
	 * The relative path resolves against the server process's working directory, and File
	 * collapses the doubled separators.
	 */
	public static File trollfile = new File("plugins//troll//messages.yml");
	/**
	 * Loading happens during class initialisation. A missing file gives an empty configuration
	 * rather than an exception, so on first start every text comes from the defaults added in
	 * Messages.
	 */
	public static YamlConfiguration trollcfg = YamlConfiguration.loadConfiguration(trollfile);
	
	public static void Messages(){
		// With copyDefaults on, save writes each default whose key is absent from the file. Values
		// the server owner has already edited are kept, because set values take precedence over
		// defaults.
		trollcfg.options().copyDefaults(true);
		
		trollcfg.addDefault("helphelp", "&aUm eine Liste der Commands zu bekommen!");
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
		trollcfg.addDefault("tnthelp", "&aUm einen Spieler in die Luft zu jagen!");
		trollcfg.addDefault("gmhelp", "&aUm in den Creative mode zu gehen!");
		trollcfg.addDefault("anvilhelp", "&aUm einen Amboss über den Spieler zu machen!");
		trollcfg.addDefault("soundhelp", "&aUm den Spieler mit einem Sound vollzuspammen!");
		
		// The prefix is shown before every line of sendHelp output and uses the same ampersand
		// colour codes as the other texts.
		trollcfg.addDefault("prefix", "&7[&6Troll&7] &r");
		trollcfg.addDefault("noperms", "&cKeine Rechte");
		trollcfg.addDefault("noplayer", "&cDu bist kein Spieler!");
		
		// Feedback texts often come in pairs, one for turning a feature on and an un-prefixed key
		// for turning it off.
		trollcfg.addDefault("login", "&aDu hast dich erfolgreich eingelogt!");
		trollcfg.addDefault("statuslogin", "&aDu bist aktuell eingelogt!");
		trollcfg.addDefault("allreadylogin", "&cDu hast dich schon erfolgreich eingelogt!");
		trollcfg.addDefault("logout", "&aDu hast dich erfolgreich ausgelogt!");
		trollcfg.addDefault("statuslogout", "&aDu bist aktuell ausgelogt!");
		trollcfg.addDefault("allreadylogout", "&cDu hast dich schon erfolgreich ausgelogt!");
		trollcfg.addDefault("tpall", "&aDu hast erfolgreich alle Spieler zu dir teleportiert!");
		trollcfg.addDefault("fakeoptarget", "&7Du hast nun OP");
		trollcfg.addDefault("fakeopplayer", "&aDer Spieler meint nun er habe OP!");
		trollcfg.addDefault("freeze", "&aDu hast den Spieler nun eingefroren");
		trollcfg.addDefault("unfreeze", "&aDu hast den Spieler nun entfroren");
		trollcfg.addDefault("alone", "&aDer Spieler ist nun mehr alleine!");
		trollcfg.addDefault("unalone", "&aDer Spieler ist nun nicht mehr alleine!");
		trollcfg.addDefault("nopickup", "&aDer Spieler kann nun keine Sachen mehr aufheben!");
		trollcfg.addDefault("unnopickup", "&aDer Spieler kann nun wieder Sachen aufheben!");
		trollcfg.addDefault("fakebantarget", "&7Du wurdes Permanent von Server gebannt aus folgenen Grund: &cHacking");
		trollcfg.addDefault("fakebanplayer", "&aDer Spieler meint nun er sei gebannt worden");
		trollcfg.addDefault("vanish", "&aKein Spieler sieht dich nun mehr");
		trollcfg.addDefault("unvanish", "&aAlle Spieler sehen dich wieder");
		trollcfg.addDefault("crazy", "&aDer Spieler ist nun Crasy!");
		trollcfg.addDefault("uncrazy", "&aDer Spieler ist nun nicht mehr Crasy!");
		trollcfg.addDefault("rotate", "&aDer Spieler dreht nun durch!");
		trollcfg.addDefault("unrotate", "&aDer Spieler dreht nicht mehr durch!");
		trollcfg.addDefault("tnt", "&aDer Spieler fliegt jetzt in die Luft!");
		trollcfg.addDefault("gm", "&aDu bist nun in Creative Mode!");
		trollcfg.addDefault("anvil", "&aDer Spieler bekommt nun einen Amboss auf dem Kopf!");
		trollcfg.addDefault("sound", "&aDer Spieler hört jetzt Sounds ohne Ende!");
		trollcfg.addDefault("unsound", "&aDer Spieler hört jetzt keine Sounds mehr!");
		// The use-prefixed keys hold usage hints for subcommands that need a target player name.
		trollcfg.addDefault("usefakeop", "&cNutze /troll fakeop <Player>");
		trollcfg.addDefault("usefreeze", "&cNutze /troll freeze <Player>");
		trollcfg.addDefault("usealone", "&cNutze /troll alone <Player>");
		trollcfg.addDefault("usenopickup", "&cNutze /troll nopickup <Player>");
		trollcfg.addDefault("usefakeban", "&cNutze /troll fakeban <Player>");
		trollcfg.addDefault("usecrazy", "&cNutze /troll crasy <Player>");
		trollcfg.addDefault("userotate", "&cNutze /troll rotate <Player>");
		trollcfg.addDefault("usetnt", "&cNutze /troll tnt <Player>");
		trollcfg.addDefault("useanvil", "&cNutze /troll anvil <Player>");
		trollcfg.addDefault("usesound", "&cNutze /troll sound <Player>");
		
		// Saving writes the merged defaults and existing values back to messages.yml, creating the
		// parent directories if they are missing.
		try {
			trollcfg.save(trollfile);
		} catch (IOException e) {
			// A failed write is only printed. The in-memory configuration still holds every
			// default, so lookups keep working for this run.
			e.printStackTrace();
		}
	}
	
	/**
	 * Sends one bordered block of lines, one per subcommand. Each description is looked up by key
	 * and passed through translateAlternateColorCodes, which turns the ampersand codes from the
	 * file into chat colours. If Messages has not run, a lookup can return null before the colour
	 * translation.
	 */
	public static void sendHelp(Player p) {
		// The prefix is translated once and reused on every line, including both borders.
		String pr = ChatColor.translateAlternateColorCodes('&',trollcfg.getString("prefix"));
		p.sendMessage("--------------" + pr + "--------------");
		// Only this first entry adds a literal section-sign colour code, so its command text
		// appears grey while the other lines keep whatever colour the prefix ends with.
		p.sendMessage(pr + "§7/troll help - " + ChatColor.translateAlternateColorCodes('&',trollcfg.getString("helphelp")));
		p.sendMessage(pr + "/troll login - " + ChatColor.translateAlternateColorCodes('&',trollcfg.getString("loginhelp")));
		p.sendMessage(pr + "/troll logout - " + ChatColor.translateAlternateColorCodes('&',trollcfg.getString("logouthelp")));
		p.sendMessage(pr + "/troll status - " + ChatColor.translateAlternateColorCodes('&',trollcfg.getString("statushelp")));
		p.sendMessage(pr + "/troll tpall - " + ChatColor.translateAlternateColorCodes('&',trollcfg.getString("tpallhelp")));
		p.sendMessage(pr + "/troll fakeop - " + ChatColor.translateAlternateColorCodes('&',trollcfg.getString("fakeophelp")));
		p.sendMessage(pr + "/troll freeze - " + ChatColor.translateAlternateColorCodes('&',trollcfg.getString("freezehelp")));
		p.sendMessage(pr + "/troll alone - " + ChatColor.translateAlternateColorCodes('&',trollcfg.getString("alonehelp")));
		p.sendMessage(pr + "/troll nopickup - " + ChatColor.translateAlternateColorCodes('&',trollcfg.getString("nopickuphelp")));
		p.sendMessage(pr + "/troll fakeban - " + ChatColor.translateAlternateColorCodes('&',trollcfg.getString("fakebanhelp")));
		p.sendMessage(pr + "/troll vanish - " + ChatColor.translateAlternateColorCodes('&',trollcfg.getString("vanishhelp")));
		p.sendMessage(pr + "/troll crazy - " + ChatColor.translateAlternateColorCodes('&',trollcfg.getString("crazyhelp")));
		p.sendMessage(pr + "/troll rotate - " + ChatColor.translateAlternateColorCodes('&',trollcfg.getString("rotatehelp")));
		p.sendMessage(pr + "/troll tnt - " + ChatColor.translateAlternateColorCodes('&',trollcfg.getString("tnthelp")));
		p.sendMessage(pr + "/troll gm - " + ChatColor.translateAlternateColorCodes('&',trollcfg.getString("gmhelp")));
		p.sendMessage(pr + "/troll anvil - " + ChatColor.translateAlternateColorCodes('&',trollcfg.getString("anvilhelp")));
		p.sendMessage(pr + "/troll sound - " + ChatColor.translateAlternateColorCodes('&',trollcfg.getString("soundhelp")));
		// The closing border repeats the opening one so the block is framed symmetrically in chat.
		p.sendMessage("--------------" + pr+ "--------------");
	}
}
