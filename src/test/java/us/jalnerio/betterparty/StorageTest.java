package us.jalnerio.betterparty;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class StorageTest extends PluginTest {

	@Test
	void restartedPartyKeepsItsColourAndRelaysChat() throws Exception {
		party(this.server.join("owner1"), "Alpha", this.server.join("member1"));
		this.server.dispatchCommand(this.server.getPlayer("owner1"), "/bp setcolor dark_aqua");
		restart();

		Player owner = this.server.join("owner1");
		Player member = this.server.join("member1");
		this.server.chat(member, ">> hello");
		assertEquals("\u00a73[P] member1: hello", last(owner));
	}
}
