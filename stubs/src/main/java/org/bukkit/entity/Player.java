// Stand-in for the Bukkit API: a player, who keeps the messages sent to it and prints them.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final UUID uniqueId;
	public final List<String> messages = new ArrayList<String>();
	public boolean online;

	/**
	 * The UUID derives from the name, as on an offline-mode server, so a name keeps it across restarts
	 * @param name - the player's name
	 */
	public Player(String name) {
		this.name = name;
		this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public String getName() {
		return this.name;
	}

	public UUID getUniqueId() {
		return this.uniqueId;
	}

	public boolean isOnline() {
		return this.online;
	}

	public Player getPlayer() {
		return this;
	}

	@Override
	public void sendMessage(String message) {
		this.messages.add(message);
		System.out.println("[" + this.name + "] " + message);
	}
}
