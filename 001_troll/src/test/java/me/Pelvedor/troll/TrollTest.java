/*
 * Drives the troll plug-in end to end through StandInServer: each test feeds console lines such as
 * "join", "move", "tick" or "Alice /troll ..." and checks the printed lines they cause. Before
 * each test, messages.yml is deleted and a fresh server loads the plug-in. Alice then joins as
 * operator, Bob joins without, and Alice logs in. run clears the shared buffer first, so it
 * returns only what its own lines printed. Timed effects are checked by counting lines over a
 * given number of ticks.
 */
package me.Pelvedor.troll;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.junit.Before;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

import standin.StandInServer;

/** Runs troll in the stand-in server as it loads a plug-in: from plugin.yml in target/classes. */
public class TrollTest {

	/**
	 * Start of each chat reply the plug-in sends its sender, with '&' codes already turned into
	 * '§'. The fakeop and fakeban texts to the target and the console's not-a-player reply lack
	 * it.
	 */
	private static final String PREFIX = "§7[§6Troll§7] §r";
	private static final File MESSAGES = new File("plugins/troll/messages.yml");
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private StandInServer server;

	@Before
	public void start() throws Exception {
		// Deleted before the server starts so the plug-in writes every default afresh, which the
		// 58-key check relies on.
		MESSAGES.delete();
		restart();
		// Only Alice has permission, so Bob serves as target. Tests that need the logged-out reply
		// log out first.
		run("join Alice op", "join Bob", "Alice /troll login");
	}

	/** Starts a new server; the given listeners are registered before troll loads, so they are called first. */
	private void restart(Listener... first) throws Exception {
		// The constructor makes this the current server that Bukkit calls reach. load uses a new
		// class loader that defines the plug-in's classes itself, so static lists such as those in
		// Var start empty again.
		server = new StandInServer(new PrintStream(out, true, "UTF-8"));
		for (Listener listener : first) {
			// Registered before load, and callEvent walks handlers in order, so these run before
			// troll's.
			server.pluginManager.registerEvents(listener, null);
		}
		server.load(new File("classes").toURI().toURL());
	}

	private String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			server.line(line);
		}
		return out.toString("UTF-8");
	}

	private static void has(String output, String part) {
		assertTrue(output, output.contains(part));
	}

	private static int count(String output, String part) {
		// Limit -1 keeps trailing empty pieces, so pieces minus one is the count even when part
		// ends the text: "ax bx" split on "x" gives "a", " b" and "", so 2. Quoting keeps dots
		// literal.
		return output.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	@Test
	public void startWritesEveryDefaultAndAnEditedValueSurvivesARestart() throws Exception {
		String yml = new String(Files.readAllBytes(MESSAGES.toPath()), UTF_8);
		assertEquals(58, new Yaml().<Map<String, Object>>load(yml).size());
		Files.write(MESSAGES.toPath(), yml.replace("&aDu hast dich erfolgreich eingelogt!", "&eHallo Troll").getBytes(UTF_8));
		// The new server has no players, so Alice joins and logs in again, and the edited text
		// must now come from the file.
		restart();
		has(run("join Alice op", "Alice /troll login"), "chat Alice: " + PREFIX + "§eHallo Troll");
		has(new String(Files.readAllBytes(MESSAGES.toPath()), UTF_8), "login: '&eHallo Troll'");
	}

	@Test
	public void helpForBareHelpAndUnknownSubcommands() throws Exception {
		for (String command : new String[] {"Alice /troll", "Alice /troll help", "Alice /troll foo"}) {
			has(run(command), "chat Alice: " + PREFIX + "/troll sound - §aUm den Spieler mit einem Sound vollzuspammen!");
		}
	}

	@Test
	public void withoutPermissionOnlyBareTrollShowsHelpBeforeNoperms() throws Exception {
		String bare = run("Bob /troll");
		// Bob lacks permission: bare /troll prints help and then the no-rights line last, while a
		// subcommand prints only that line.
		assertTrue(bare, bare.indexOf("/troll sound - ") >= 0 && bare.endsWith("chat Bob: " + PREFIX + "§cKeine Rechte\n"));
		assertEquals("chat Bob: " + PREFIX + "§cKeine Rechte\n", run("Bob /troll login"));
	}

	@Test
	public void loginLogoutAndStatus() throws Exception {
		has(run("Alice /troll login"), "Du hast dich schon erfolgreich eingelogt!");
		has(run("Alice /troll status"), "Du bist aktuell eingelogt!");
		has(run("Alice /troll logout"), "Du hast dich erfolgreich ausgelogt!");
		has(run("Alice /troll logout"), "Du hast dich schon erfolgreich ausgelogt!");
		has(run("Alice /troll status"), "Du bist aktuell ausgelogt!");
	}

	@Test
	public void everySubcommandNeedsLogin() throws Exception {
		run("Alice /troll logout");
		for (String command : new String[] {"tpall", "fakeop Bob", "freeze Bob", "alone Bob", "nopickup Bob", "fakeban Bob",
				"vanish", "crazy Bob", "rotate Bob", "tnt Bob", "gm", "anvil Bob", "sound Bob"}) {
			assertEquals(command, "chat Alice: " + PREFIX + "§aDu bist aktuell ausgelogt!\n", run("Alice /troll " + command));
		}
		// No repeating task acts on anyone, since nothing was started while logged out.
		assertEquals("", run("tick 40"));
	}

	@Test
	public void missingOrOfflineNameGivesUsageSomeCheckedBeforeLogin() throws Exception {
		// Ghost is offline. Commands in before check the name ahead of login, and those in after
		// check it only once logged in. The crazy usage reads "crasy", hence the replace.
		String[] before = {"nopickup", "crazy", "rotate", "tnt", "anvil", "sound"};
		String[] after = {"fakeop", "freeze", "alone", "fakeban"};
		for (String command : after) {
			assertEquals("chat Alice: " + PREFIX + "§cNutze /troll " + command + " <Player>\n", run("Alice /troll " + command));
		}
		for (String[] commands : new String[][] {before, after}) {
			for (String command : commands) {
				assertEquals("chat Alice: " + PREFIX + "§cNutze /troll " + command.replace("crazy", "crasy") + " <Player>\n",
						run("Alice /troll " + command + " Ghost"));
			}
		}
		run("Alice /troll logout");
		for (String command : before) {
			has(run("Alice /troll " + command), "§cNutze /troll " + command.replace("crazy", "crasy") + " <Player>");
		}
		for (String command : after) {
			has(run("Alice /troll " + command), "Du bist aktuell ausgelogt!");
		}
	}

	@Test
	public void tpallBringsEveryoneToTheSender() throws Exception {
		run("move Alice 5 70 5", "move Bob 10 64 10");
		String output = run("Alice /troll tpall");
		has(output, "teleport Bob: world 5.00 70.00 5.00");
		has(output, "Du hast erfolgreich alle Spieler zu dir teleportiert!");
	}

	@Test
	public void fakeopTellsTheTarget() throws Exception {
		String output = run("Alice /troll fakeop Bob");
		has(output, "chat Bob: §7Du hast nun OP");
		has(output, "chat Alice: " + PREFIX + "§aDer Spieler meint nun er habe OP!");
	}

	@Test
	public void freezeUndoesMovesUntilToggledOff() throws Exception {
		run("Alice /troll freeze Bob");
		// While Bob is frozen, the plug-in's move handling leaves him at the origin.
		has(run("move Bob 3 64 3"), "move Bob: undone, still at world 0.00 64.00 0.00");
		has(run("Alice /troll freeze Bob"), "Du hast den Spieler nun entfroren");
		has(run("move Bob 3 64 3"), "move Bob: now at world 3.00 64.00 3.00");
	}

	@Test
	public void aloneHidesEveryoneFromTheTargetAndToggles() throws Exception {
		// Carol shows that every other player is hidden from Bob, not only the sender.
		run("join Carol");
		String output = run("Alice /troll alone Bob");
		has(output, "hide Bob: no longer sees Alice");
		has(output, "hide Bob: no longer sees Carol");
		output = run("Alice /troll alone Bob");
		has(output, "show Bob: sees Alice again");
		has(output, "show Bob: sees Carol again");
	}

	@Test
	public void nopickupCancelsTheTargetsPickupsUntilToggledOff() throws Exception {
		run("Alice /troll nopickup Bob");
		has(run("pickup Bob"), "pickup Bob: cancelled");
		has(run("pickup Alice"), "pickup Alice: picked up the item");
		has(run("Alice /troll nopickup Bob"), "Der Spieler kann nun wieder Sachen aufheben!");
		has(run("pickup Bob"), "pickup Bob: picked up the item");
		// After this restart Alice is neither op nor logged in, yet her pickup still ends
		// cancelled, so troll's handler does not undo another plug-in's cancel.
		restart(new CancelPickups());
		has(run("join Alice", "pickup Alice"), "pickup Alice: cancelled");
	}

	/** Another plug-in's listener, called before troll's, that cancels every pickup. */
	public static class CancelPickups implements Listener {
		/**
		 * Public in a public class, since PluginManager finds it with getMethods and invokes it
		 * reflectively.
		 */
		@EventHandler
		public void onPickup(PlayerPickupItemEvent e) {
			e.setCancelled(true);
		}
	}

	@Test
	public void fakebanKicksTheTarget() throws Exception {
		has(run("Alice /troll fakeban Bob"), "kick Bob: §7Du wurdes Permanent von Server gebannt aus folgenen Grund: §cHacking");
		// The kick removed Bob, so a line naming him finds no sender.
		has(run("Bob /troll"), "unknown line");
	}

	@Test
	public void vanishHidesTheSenderAndToggles() throws Exception {
		has(run("Alice /troll vanish"), "hide Bob: no longer sees Alice");
		has(run("Alice /troll vanish"), "show Bob: sees Alice again");
	}

	@Test
	public void crazyTeleportsTheTargetEverySecondUntilToggledOff() throws Exception {
		run("Alice /troll crazy Bob");
		String output = run("tick 40");
		// The crazy task first runs 20 ticks after load and then every 20, so ticks 1 to 40 run it
		// at 20 and 40: two teleports.
		assertEquals(output, 2, count(output, "teleport Bob: world "));
		assertFalse(output, output.contains("Alice"));
		has(run("Alice /troll crazy Bob"), "Der Spieler ist nun nicht mehr Crasy!");
		assertEquals("", run("tick 40"));
	}

	@Test
	public void rotateTurnsTheTargetInPlaceUntilToggledOff() throws Exception {
		run("move Bob 2 64 2", "Alice /troll rotate Bob");
		// Every 5 ticks, so at 5 and 10, yaw goes 0 to 45 to 90 while Bob stays put.
		assertEquals("teleport Bob: world 2.00 64.00 2.00 yaw 45.0\nteleport Bob: world 2.00 64.00 2.00 yaw 90.0\n", run("tick 10"));
		run("Alice /troll rotate Bob");
		assertEquals("", run("tick 10"));
	}

	@Test
	public void tntSpawnsTenPrimedTntAtTheTarget() throws Exception {
		run("move Bob 2 64 2");
		assertEquals(10, count(run("Alice /troll tnt Bob"), "spawn PRIMED_TNT: world 2.00 64.00 2.00"));
	}

	@Test
	public void gmPutsTheSenderInCreative() throws Exception {
		has(run("Alice /troll gm"), "game mode Alice: CREATIVE");
	}

	@Test
	public void anvilFallsFiveBlocksAboveTheTarget() throws Exception {
		run("move Bob 2 64 2");
		// 64 plus 5 gives 69.
		has(run("Alice /troll anvil Bob"), "falling block ANVIL: world 2.00 69.00 2.00");
	}

	@Test
	public void soundPlaysToTheTargetUntilToggledOff() throws Exception {
		run("Alice /troll sound Bob");
		String output = run("tick 20");
		// Every 10 ticks, so twice in 20.
		assertEquals(output, 2, count(output, "sound Bob: GHAST_SCREAM"));
		run("Alice /troll sound Bob");
		assertEquals("", run("tick 20"));
	}

	@Test
	public void consoleIsNoPlayer() throws Exception {
		// A line starting with '/' comes from the console, which is no player.
		assertEquals("chat console: §cDu bist kein Spieler!\n", run("/troll login"));
	}
}
