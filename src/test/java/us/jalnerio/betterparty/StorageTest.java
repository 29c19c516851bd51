package us.jalnerio.betterparty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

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

	@Test
	void loadedPartyWithAnOfflineMemberIsListedDisbandedAndDropped() throws Exception {
		party(this.server.join("owner1"), "Alpha", this.server.join("member1"));
		party(this.server.join("owner2"), "Bravo", this.server.join("member2"));
		restart();

		Player owner = this.server.join("owner1");
		this.server.dispatchCommand(owner, "/bp info");
		assertTrue(last(owner).endsWith("Members: \u00a7rowner1, member1"));
		this.server.dispatchCommand(owner, "/bp members");
		assertEquals("\u00a76Party: Alpha\nowner1, member1", last(owner));
		this.server.dispatchCommand(owner, "/bp disband");
		assertFalse(this.plugin.partyMap.containsKey("Alpha"));

		this.server.quit(this.server.join("owner2"));
		assertFalse(this.plugin.partyMap.containsKey("Bravo"));
	}
}
