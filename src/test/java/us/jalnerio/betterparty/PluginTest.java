package us.jalnerio.betterparty;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server in a temporary folder with the plug-in loaded from target/classes
 * through its plugin.yml, as the server loads its jar.
 */
abstract class PluginTest {
	@TempDir
	File dir;
	Server server;
	BPMain plugin;

	@BeforeEach
	void start() throws Exception {
		this.server = new Server(this.dir);
		this.plugin = (BPMain) this.server.loadPlugin(new File("target/classes"));
	}

	/**
	 * Stops the server, saving the parties, and starts it again in the same folder
	 */
	void restart() throws Exception {
		this.server.stop();
		start();
	}

	/**
	 * @param owner - the party's owner
	 * @param name - the party's name
	 * @param members - players who are invited and join
	 * @return the party
	 */
	BPParty party(Player owner, String name, Player... members) {
		this.server.dispatchCommand(owner, "/bp create " + name);
		for (Player member : members) {
			this.server.dispatchCommand(owner, "/bp invite " + member.getName());
			this.server.dispatchCommand(member, "/bp join " + name);
		}
		return this.plugin.partyMap.get(name);
	}

	/**
	 * @param player - a player
	 * @return the last message the player got
	 */
	static String last(Player player) {
		return player.messages.get(player.messages.size() - 1);
	}
}
