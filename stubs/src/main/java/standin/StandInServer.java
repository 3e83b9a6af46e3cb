// Stand-in for a Bukkit server: a console that loads the plug-ins in plugins/ and lets
// players join, type commands, move and pick up items; every effect is printed as one line.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

	public static StandInServer current;

	public final Map<String, Player> players = new LinkedHashMap<>();
	public final Map<String, Command> commands = new HashMap<>();
	public final PluginManager pluginManager = new PluginManager();
	public final BukkitScheduler scheduler = new BukkitScheduler();
	private final World world = new World("world");
	private final PrintStream out;
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			print("chat console: " + message);
		}
	};

	/** Becomes the server that Bukkit's calls reach. */
	public StandInServer(PrintStream out) {
		this.out = out;
		current = this;
	}

	public static void print(String line) {
		current.out.println(line);
	}

	/** Loads the plug-in at this jar or folder by its plugin.yml, its own classes first, and enables it. */
	public void load(URL url) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {url}, StandInServer.class.getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					if (loaded != null) {
						return loaded;
					}
					try {
						return findClass(name);
					} catch (ClassNotFoundException e) {
						return super.loadClass(name, resolve);
					}
				}
			}
		};
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		Object declared = description.get("commands");
		if (declared instanceof Map) {
			for (Object name : ((Map<?, ?>) declared).keySet()) {
				commands.put(name.toString().toLowerCase(), new Command());
			}
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		pluginManager.addPlugin((String) description.get("name"), plugin);
		// Bukkit calls onLoad before onEnable; here onEnable is called at once.
		plugin.onEnable();
		print("enabled " + description.get("name"));
	}

	/** Runs one console line; an exception from a plug-in is printed and the server goes on. */
	public void line(String line) {
		String[] words = line.trim().split("\\s+");
		CommandSender sender = words[0].startsWith("/") ? console : Bukkit.getPlayer(words[0]);
		try {
			if (words[0].equals("join") && words.length > 1) {
				Player player = new Player(words[1], words.length > 2 && words[2].equals("op"), new Location(world, 0, 64, 0, 0));
				players.put(words[1].toLowerCase(), player);
				print("join " + words[1] + (player.hasPermission("troll.use") ? " (op)" : ""));
			} else if (words[0].equals("move") && words.length == 5) {
				Player player = Bukkit.getPlayer(words[1]);
				Location to = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), player.getLocation().getYaw());
				print("move " + player.getName() + (player.walk(to) ? ": now at " + to : ": undone, still at " + player.getLocation()));
			} else if (words[0].equals("pickup") && words.length == 2) {
				PlayerPickupItemEvent event = new PlayerPickupItemEvent(Bukkit.getPlayer(words[1]));
				pluginManager.callEvent(event);
				print("pickup " + words[1] + (event.isCancelled() ? ": cancelled" : ": picked up the item"));
			} else if (words[0].equals("tick") && words.length == 2) {
				for (int i = Integer.parseInt(words[1]); i > 0; i--) {
					scheduler.tick();
				}
			} else if (sender == console) {
				command(console, words);
			} else if (sender != null && words.length > 1 && words[1].startsWith("/")) {
				command(sender, Arrays.copyOfRange(words, 1, words.length));
			} else {
				print("unknown line: " + line);
			}
		} catch (RuntimeException e) {
			print("error: " + (e.getCause() != null ? e.getCause() : e));
			if (sender != null) {
				sender.sendMessage("An internal error occurred while running this command");
			}
		}
	}

	private void command(CommandSender sender, String[] words) {
		String label = words[0].substring(1);
		Command command = commands.get(label.toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: /" + label);
		} else {
			// The result is dropped; Bukkit sends the usage from plugin.yml when onCommand returns
			// false.
			command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/** Loads every jar in plugins/, then reads console lines until "stop" or the end of input. */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new PrintStream(System.out, true, "UTF-8"));
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			try {
				server.load(jar.toURI().toURL());
			} catch (Exception e) {
				print("error: could not load " + jar + ": " + e);
			}
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			if (!line.trim().isEmpty()) {
				server.line(line);
			}
		}
	}
}
