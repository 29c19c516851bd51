// Stand-in for the server's plug-in loader: reads plugin.yml from a jar or a classes folder and
// enables or disables the plug-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

public final class JavaPluginLoader {

	private JavaPluginLoader() {
	}

	/**
	 * Creates the plug-in's main class named by plugin.yml, with the data folder plugins/NAME/ and the
	 * commands that plugin.yml declares
	 * @param file - the plug-in's jar, or a folder of its classes
	 * @param server - the server that loads it
	 * @return the plug-in, not yet enabled
	 */
	public static JavaPlugin loadPlugin(File file, Server server) throws IOException, ReflectiveOperationException {
		URLClassLoader loader = new URLClassLoader(new URL[]{file.toURI().toURL()}, JavaPluginLoader.class.getClassLoader());
		URL yml = loader.findResource("plugin.yml");
		if (yml == null) {
			throw new IOException(file + " holds no plugin.yml");
		}
		PluginDescriptionFile description;
		try (InputStream in = yml.openStream()) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		plugin.server = server;
		plugin.description = description;
		plugin.dataFolder = new File(new File(server.getFolder(), "plugins"), description.getName());
		for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
			List<String> aliases = new ArrayList<String>();
			Object alias = command.getValue() == null ? null : command.getValue().get("aliases");
			if (alias instanceof List) {
				for (Object a : (List<?>) alias) {
					aliases.add(String.valueOf(a).toLowerCase());
				}
			} else if (alias != null) {
				aliases.add(String.valueOf(alias).toLowerCase());
			}
			plugin.commands.put(command.getKey().toLowerCase(), new PluginCommand(command.getKey(), aliases));
		}
		return plugin;
	}

	/**
	 * @param plugin - the plug-in to enable
	 */
	public static void enablePlugin(JavaPlugin plugin) {
		plugin.enabled = true;
		plugin.onEnable();
	}

	/**
	 * @param plugin - the plug-in to disable
	 */
	public static void disablePlugin(JavaPlugin plugin) {
		plugin.onDisable();
		plugin.enabled = false;
	}

	/**
	 * @param plugin - a loaded plug-in
	 * @return the commands that its plugin.yml declares
	 */
	public static Iterable<PluginCommand> getCommands(JavaPlugin plugin) {
		return plugin.commands.values();
	}
}
