// Stand-in for the Bukkit API: a command that a plug-in declares in its plugin.yml.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class PluginCommand extends Command {
	private CommandExecutor executor;
	private TabCompleter completer;

	/**
	 * @param name - the command's name
	 * @param aliases - its other names
	 */
	public PluginCommand(String name, List<String> aliases) {
		super(name, aliases);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void setTabCompleter(TabCompleter completer) {
		this.completer = completer;
	}

	/**
	 * Hands the command to its executor
	 * @param sender - who ran it
	 * @param label - the name or alias typed
	 * @param args - the words after it
	 */
	public void execute(CommandSender sender, String label, String[] args) {
		if (this.executor != null) {
			this.executor.onCommand(sender, this, label, args);
		}
	}

	/**
	 * Asks the tab completer, if any, for suggestions
	 * @param sender - who is typing
	 * @param alias - the name or alias typed
	 * @param args - the words typed so far
	 * @return the suggestions
	 */
	public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
		if (this.completer == null) {
			return new ArrayList<String>();
		}
		return this.completer.onTabComplete(sender, this, alias, args);
	}
}
