// Stand-in for the Bukkit API: suggests the last word of a command being typed.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {
	/**
	 * @param sender - who is typing
	 * @param cmd - the command
	 * @param alias - the name or alias typed
	 * @param args - the words typed so far, the last one maybe empty
	 * @return the suggestions
	 */
	List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args);
}
