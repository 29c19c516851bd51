/*
 * Checks that after a rename, the new name is what invites show, what joining matches and what
 * stops another party from taking it.
 */
package us.jalnerio.betterparty;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class SetNameTest extends PluginTest {

	@Test
	void renamedPartyIsJoinedAndTakenByItsNewName() {
		Player owner = this.server.join("owner1");
		Player member = this.server.join("member1");
		BPParty party = party(owner, "Alpha");

		this.server.dispatchCommand(owner, "/bp setname Bravo Team");
		this.server.dispatchCommand(owner, "/bp invite member1");
		assertTrue(last(member).contains("Type \"/bparty join Bravo Team\""));
		// The lower-case "bravo team" still matches Bravo Team.
		this.server.dispatchCommand(member, "/bp join bravo team");
		assertTrue(party.isMember(member));

		Player other = this.server.join("owner2");
		this.server.dispatchCommand(other, "/bp create Bravo Team");
		assertTrue(last(other).contains("A party with that name already exists on this server!"));
	}
}
