// Stand-in for the Bukkit API: the server console, which keeps the messages sent to it and prints them.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class ConsoleCommandSender implements CommandSender {
	public final List<String> messages = new ArrayList<String>();

	@Override
	public void sendMessage(String message) {
		this.messages.add(message);
		System.out.println("[console] " + message);
	}

	@Override
	public String getName() {
		return "console";
	}
}
