package us.jalnerio.betterparty;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BPMainTest {
	@TempDir
	File dir;

	@Test
	void enableWritesConfigAndCreateMakesParty() throws Exception {
		Server server = new Server(this.dir);
		BPMain plugin = (BPMain) server.loadPlugin(new File("target/classes"));
		assertEquals(120L, YamlConfiguration.loadConfiguration(new File(this.dir, "plugins/BetterParty/config.yml")).getLong("settings.dormantCheckInterval"));

		Player owner = server.join("owner1");
		server.dispatchCommand(owner, "/bp create Alpha Team");
		assertEquals(owner.getUniqueId(), plugin.partyMap.get("Alpha Team").getPartyOwner());
	}
}
