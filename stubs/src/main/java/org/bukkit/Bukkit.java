// Stand-in for the Bukkit API: static access to the one running stand-in Server.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	/**
	 * Makes the given server the one that every static call answers from
	 * @param server - the running server
	 */
	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static Server getServer() {
		return server;
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	/**
	 * @param id - the player's UUID
	 * @return the online player, or null
	 */
	public static Player getPlayer(UUID id) {
		return server.getPlayer(id);
	}

	/**
	 * @param name - the player's name, in any case
	 * @return the online player, or null
	 */
	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}

	/**
	 * @param id - a player's UUID
	 * @return the player, whose name is known if the player has joined the server before
	 */
	public static OfflinePlayer getOfflinePlayer(UUID id) {
		return server.getOfflinePlayer(id);
	}

	public static boolean getOnlineMode() {
		return server.getOnlineMode();
	}

	public static String getVersion() {
		return server.getVersion();
	}

	public static String getName() {
		return server.getName();
	}
}
