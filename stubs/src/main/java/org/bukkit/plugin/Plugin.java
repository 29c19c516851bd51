// Stand-in for the Bukkit API: what the server and libraries such as bStats see of a plug-in.
package org.bukkit.plugin;

import java.util.logging.Logger;

public interface Plugin {
	Logger getLogger();

	PluginDescriptionFile getDescription();

	boolean isEnabled();
}
