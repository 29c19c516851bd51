// Stand-in for the Bukkit API: an online player, who keeps the messages sent to it and prints them.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Player extends OfflinePlayer implements CommandSender {
	public final List<String> messages = new ArrayList<String>();

	/**
	 * The UUID derives from the name, as on an offline-mode server, so a name keeps it across restarts
	 * @param name - the player's name
	 */
	public Player(String name) {
		super(offlineUUID(name), name);
	}

	public boolean isOnline() {
		return Bukkit.getPlayer(getUniqueId()) == this;
	}

	@Override
	public void sendMessage(String message) {
		this.messages.add(message);
		System.out.println("[" + getName() + "] " + message);
	}
}
