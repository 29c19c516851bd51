// Stand-in for the Bukkit API: a player who has played on the server, online or not.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class OfflinePlayer {
	private final UUID uniqueId;
	private final String name;

	/**
	 * @param uniqueId - the player's UUID
	 * @param name - the player's name, null if the server never saw the player
	 */
	public OfflinePlayer(UUID uniqueId, String name) {
		this.uniqueId = uniqueId;
		this.name = name;
	}

	/**
	 * @param name - a player's name
	 * @return the UUID that an offline-mode server derives from the name
	 */
	public static UUID offlineUUID(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public UUID getUniqueId() {
		return this.uniqueId;
	}

	public String getName() {
		return this.name;
	}
}
