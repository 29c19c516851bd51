// Stand-in for the Minecraft server: loads plug-ins through their plugin.yml, holds the online
// players, runs commands, chat, quits and scheduled tasks. It is no game server.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.scheduler.TickScheduler;

public class Server {
	private final File folder;
	private final File userCache;
	private final Map<UUID, Player> players = new LinkedHashMap<UUID, Player>();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final PluginManager pluginManager = new PluginManager();
	private final TickScheduler scheduler = new TickScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final Map<UUID, String> knownNames = new HashMap<UUID, String>();

	/**
	 * Starts a server in the given folder; Bukkit's static calls answer from it from now on. It
	 * remembers the names of the players who joined it in usercache.txt there.
	 * @param folder - the folder that holds plugins/
	 */
	public Server(File folder) throws IOException {
		this.folder = folder;
		this.userCache = new File(folder, "usercache.txt");
		if (this.userCache.exists()) {
			for (String name : Files.readAllLines(this.userCache.toPath(), StandardCharsets.UTF_8)) {
				this.knownNames.put(OfflinePlayer.offlineUUID(name), name);
			}
		}
		Bukkit.setServer(this);
	}

	/**
	 * Loads a plug-in through its plugin.yml, registers its commands and aliases, and enables it
	 * @param file - the plug-in's jar, or a folder of its classes
	 * @return the enabled plug-in
	 */
	public JavaPlugin loadPlugin(File file) throws Exception {
		JavaPlugin plugin = JavaPluginLoader.loadPlugin(file, this);
		for (PluginCommand command : JavaPluginLoader.getCommands(plugin)) {
			this.commands.put(command.getName().toLowerCase(), command);
			for (String alias : command.getAliases()) {
				this.commands.put(alias, command);
			}
		}
		this.plugins.add(plugin);
		JavaPluginLoader.enablePlugin(plugin);
		return plugin;
	}

	/**
	 * Disables every plug-in
	 */
	public void stop() {
		for (JavaPlugin plugin : this.plugins) {
			JavaPluginLoader.disablePlugin(plugin);
		}
	}

	/**
	 * @param name - the name of the player who comes online
	 * @return the player
	 */
	public Player join(String name) {
		Player player = new Player(name);
		this.players.put(player.getUniqueId(), player);
		if (this.knownNames.put(player.getUniqueId(), name) == null) {
			try {
				Files.write(this.userCache.toPath(), (name + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return player;
	}

	/**
	 * Fires PlayerQuitEvent while the player is still online, then takes the player off
	 * @param player - the player who leaves
	 */
	public void quit(Player player) {
		this.pluginManager.callEvent(new PlayerQuitEvent(player));
		this.players.remove(player.getUniqueId());
	}

	/**
	 * Fires AsyncPlayerChatEvent and, unless a handler cancelled it, sends the line to every online player
	 * @param player - the player who chats
	 * @param message - what the player typed
	 */
	public void chat(Player player, String message) {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
		this.pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			for (Player online : getOnlinePlayers()) {
				online.sendMessage("<" + player.getName() + "> " + message);
			}
		}
	}

	/**
	 * Runs a command line such as "/bp create Alpha"; an exception from the plug-in is printed
	 * @param sender - a player or the console
	 * @param line - the line typed
	 */
	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = (line.startsWith("/") ? line.substring(1) : line).split(" ");
		PluginCommand command = this.commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		try {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			e.printStackTrace();
			sender.sendMessage("An internal error occurred while attempting to perform this command");
		}
	}

	/**
	 * Asks the command's TabCompleter; a trailing space means an empty last argument
	 * @param sender - a player or the console
	 * @param line - the line typed so far, such as "/bp inv"
	 * @return the suggestions
	 */
	public List<String> tabComplete(CommandSender sender, String line) {
		String[] words = (line.startsWith("/") ? line.substring(1) : line).split(" ", -1);
		PluginCommand command = this.commands.get(words[0].toLowerCase());
		if (command == null || words.length < 2) {
			return new ArrayList<String>();
		}
		return command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public File getFolder() {
		return this.folder;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<Player>(this.players.values());
	}

	/**
	 * @param id - the player's UUID
	 * @return the online player, or null
	 */
	public Player getPlayer(UUID id) {
		return this.players.get(id);
	}

	/**
	 * @param name - the player's name, in any case
	 * @return the online player, or null
	 */
	public Player getPlayer(String name) {
		for (Player player : this.players.values()) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	/**
	 * @param id - a player's UUID
	 * @return the player, whose name is known if the player has joined this server before, else null
	 */
	public OfflinePlayer getOfflinePlayer(UUID id) {
		return new OfflinePlayer(id, this.knownNames.get(id));
	}

	public PluginManager getPluginManager() {
		return this.pluginManager;
	}

	public TickScheduler getScheduler() {
		return this.scheduler;
	}

	public ConsoleCommandSender getConsoleSender() {
		return this.console;
	}

	public boolean getOnlineMode() {
		return false;
	}

	public String getVersion() {
		return "1.0 (stand-in)";
	}

	public String getName() {
		return "Bukkit stand-in";
	}
}
