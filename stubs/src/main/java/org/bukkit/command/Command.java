// Stand-in for the Bukkit API: a command by its name and aliases.
package org.bukkit.command;

import java.util.List;

public class Command {
	private final String name;
	private final List<String> aliases;

	/**
	 * @param name - the command's name
	 * @param aliases - its other names
	 */
	protected Command(String name, List<String> aliases) {
		this.name = name;
		this.aliases = aliases;
	}

	public String getName() {
		return this.name;
	}

	public List<String> getAliases() {
		return this.aliases;
	}
}
