/*
 * Checks that parties survive a stop and a start through their files in the storage folder. It
 * also checks that a file that will not parse stays where it is, and that the dormant check
 * unloads parties with nobody online at the interval the user set. start builds a new Server in
 * the same folder, which keeps usercache.txt.
 */
package us.jalnerio.betterparty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class StorageTest extends PluginTest {

	@Test
	void restartedPartyIsLoadedFromItsFileAndKeepsItsColour() throws Exception {
		// The space and the slash in "Alpha Team/2" both become underscores in the file name
		// checked below.
		party(this.server.join("owner1"), "Alpha Team/2", this.server.join("member1"));
		this.server.dispatchCommand(this.server.getPlayer("owner1"), "/bp setcolor dark_aqua");
		File file = new File(this.dir, "plugins/BetterParty/storage/Alpha_Team_2.json");
		this.server.stop();
		assertTrue(file.exists());
		start();
		// The file is gone once loading ends, so its absence shows it was read.
		assertFalse(file.exists());

		Player owner = this.server.join("owner1");
		Player member = this.server.join("member1");
		this.server.chat(member, ">> hello");
		// §3 is DARK_AQUA's code, so the colour set before the stop survived, and the [P] form
		// shows that the ">>" line went as party chat.
		assertEquals("\u00a73[P] member1: hello", last(owner));
	}

	@Test
	void loadedPartyWithAnOfflineMemberIsListedDisbandedAndDropped() throws Exception {
		party(this.server.join("owner1"), "Alpha", this.server.join("member1"));
		party(this.server.join("owner2"), "Bravo", this.server.join("member2"));
		restart();

		Player owner = this.server.join("owner1");
		this.server.dispatchCommand(owner, "/bp info");
		// member1 is offline yet named, because the new Server read that name back from
		// usercache.txt.
		assertTrue(last(owner).endsWith("Members: \u00a7rowner1, member1"));
		this.server.dispatchCommand(owner, "/bp members");
		assertEquals("\u00a76Party: Alpha\nowner1, member1", last(owner));
		this.server.dispatchCommand(owner, "/bp disband");
		assertFalse(this.plugin.partyMap.containsKey("Alpha"));

		// owner2 joins and quits at once, and with no Bravo player online the party leaves the
		// map.
		this.server.quit(this.server.join("owner2"));
		assertFalse(this.plugin.partyMap.containsKey("Bravo"));
	}

	@Test
	void unreadableFileIsKeptAndNotLoaded() throws Exception {
		party(this.server.join("owner1"), "Alpha");
		this.server.stop();
		File broken = new File(this.dir, "plugins/BetterParty/storage/Broken.json");
		// The file holds a JSON object cut off after its first key.
		Files.write(broken.toPath(), "{\"name\": ".getBytes(StandardCharsets.UTF_8));
		start();
		assertTrue(broken.exists());
		assertEquals(Collections.singleton("Alpha"), this.plugin.partyMap.keySet());
	}

	@Test
	void dormantCheckAfterTheUsersIntervalUnloadsPartiesWithNobodyOnline() throws Exception {
		party(this.server.join("owner1"), "Alpha");
		party(this.server.join("owner2"), "Bravo");
		this.server.stop();
		File config = new File(this.dir, "plugins/BetterParty/config.yml");
		Files.write(config.toPath(), "settings:\n  dormantCheckInterval: 5\n".getBytes(StandardCharsets.UTF_8));
		start();

		this.server.join("owner1");
		// With interval 5 the test expects nothing unloaded by tick 99 and Bravo gone at tick 100,
		// that is 20 ticks per unit of the setting; Alpha stays because owner1 is online.
		this.server.getScheduler().tick(99);
		assertTrue(this.plugin.partyMap.containsKey("Bravo"));
		this.server.getScheduler().tick(1);
		assertEquals(Collections.singleton("Alpha"), this.plugin.partyMap.keySet());
		// The plug-in left the user's 5 in place instead of writing back its default of 120.
		assertEquals(5L, YamlConfiguration.loadConfiguration(config).getLong("settings.dormantCheckInterval"));
	}
}
