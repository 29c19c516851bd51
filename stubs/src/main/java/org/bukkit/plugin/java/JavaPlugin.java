// Stand-in for the Bukkit API: the base class of a plug-in's main class, set up by JavaPluginLoader.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	Server server;
	PluginDescriptionFile description;
	File dataFolder;
	boolean enabled;
	final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private FileConfiguration config;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public File getDataFolder() {
		return this.dataFolder;
	}

	/**
	 * @return config.yml in the data folder, loaded on the first call (empty when there is none)
	 */
	public FileConfiguration getConfig() {
		if (this.config == null) {
			this.config = YamlConfiguration.loadConfiguration(new File(this.dataFolder, "config.yml"));
		}
		return this.config;
	}

	/**
	 * Writes the configuration to config.yml in the data folder
	 */
	public void saveConfig() {
		try {
			getConfig().save(new File(this.dataFolder, "config.yml"));
		} catch (IOException e) {
			getLogger().log(Level.SEVERE, "Could not save config.yml", e);
		}
	}

	/**
	 * @param name - a command's name
	 * @return the command if plugin.yml declares it, else null
	 */
	public PluginCommand getCommand(String name) {
		return this.commands.get(name.toLowerCase());
	}

	public Server getServer() {
		return this.server;
	}

	@Override
	public Logger getLogger() {
		return Logger.getLogger(this.description.getName());
	}

	@Override
	public PluginDescriptionFile getDescription() {
		return this.description;
	}

	@Override
	public boolean isEnabled() {
		return this.enabled;
	}
}
