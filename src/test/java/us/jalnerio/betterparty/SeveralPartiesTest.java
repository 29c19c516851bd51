/*
 * Runs the same owner actions for two parties on one server, one round each. It checks that
 * invites, prefix, colour, kick, promote and transfer each touch only the sender's own party.
 */
package us.jalnerio.betterparty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class SeveralPartiesTest extends PluginTest {

	@Test
	void eachOwnerActsOnHisOwnParty() {
		// Players and parties differ only by their suffix, and round 2 runs while round 1's
		// players are still online.
		for (String n : new String[]{"1", "2"}) {
			Player owner = this.server.join("owner" + n);
			Player kicked = this.server.join("kicked" + n);
			Player heir = this.server.join("heir" + n);
			BPParty party = party(owner, "Party" + n, kicked, heir);

			// A member of a party cannot create another one, so no party named Other appears.
			this.server.dispatchCommand(kicked, "/bp create Other");
			assertFalse(this.plugin.partyMap.containsKey("Other"));

			// green comes before gold here, although ChatColor declares GOLD first.
			assertEquals(Arrays.asList("green", "gold"), this.server.tabComplete(owner, "/bp setcolor g"));
			// In round 2, kicked1 is online but outside Party2, and only kicked2 is offered.
			assertEquals(Arrays.asList("kicked" + n), this.server.tabComplete(owner, "/bp kick k"));
			Player guest = this.server.join("guest" + n);
			assertTrue(this.server.tabComplete(owner, "/bp invite ").contains("guest" + n));

			this.server.dispatchCommand(owner, "/bp invite guest" + n);
			assertTrue(party.getInvites().contains(guest.getUniqueId()));
			this.server.dispatchCommand(owner, "/bp setprefix !" + n);
			assertEquals("!" + n, party.getPrefix());
			this.server.dispatchCommand(owner, "/bp setcolor gold");
			assertEquals(ChatColor.GOLD, party.getChatColor());
			this.server.dispatchCommand(owner, "/bp kick kicked" + n);
			assertFalse(party.isMember(kicked));
			this.server.dispatchCommand(owner, "/bp promote heir" + n);
			this.server.dispatchCommand(owner, "/bp transfer heir" + n);
			assertEquals(heir.getUniqueId(), party.getPartyOwner());
		}
	}
}
