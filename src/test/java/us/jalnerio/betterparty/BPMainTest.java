/*
 * Checks that enabling the plug-in writes its config file, and that a create command makes a party
 * owned by the player who sent it.
 */
package us.jalnerio.betterparty;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class BPMainTest extends PluginTest {

	@Test
	void enableWritesConfigAndCreateMakesParty() {
		// The temporary folder starts empty for each test, so this 120 is the default the plug-in
		// wrote itself.
		assertEquals(120L, YamlConfiguration.loadConfiguration(new File(this.dir, "plugins/BetterParty/config.yml")).getLong("settings.dormantCheckInterval"));

		Player owner = this.server.join("owner1");
		// Split on spaces, the name arrives as the two words Alpha and Team, yet the party is
		// keyed as "Alpha Team".
		this.server.dispatchCommand(owner, "/bp create Alpha Team");
		assertEquals(owner.getUniqueId(), this.plugin.partyMap.get("Alpha Team").getPartyOwner());
	}
}
