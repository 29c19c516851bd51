// Stand-in for the Bukkit API: runs a plug-in's command.
package org.bukkit.command;

public interface CommandExecutor {
	/**
	 * @param sender - who ran the command
	 * @param cmd - the command
	 * @param label - the name or alias typed
	 * @param args - the words after it
	 * @return whether the command was used rightly
	 */
	boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
