/*
 * Builds one party with an owner, two admins and a plain member, then checks what each role may
 * do: refusals by rank, the subcommands that tab completion offers, kicking, promoting, demoting,
 * leaving and quitting. The setup runs before every test, so each test starts from the same four
 * players and the same two promotions.
 */
package us.jalnerio.betterparty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RolesTest extends PluginTest {
	Player owner;
	Player admin;
	Player admin2;
	Player member;
	BPParty party;

	@BeforeEach
	void makeParty() {
		this.owner = this.server.join("owner1");
		this.admin = this.server.join("admin1");
		this.admin2 = this.server.join("admin2");
		this.member = this.server.join("member1");
		// The helper creates Alpha, then invites and joins the three players in turn, which leaves
		// four members counting the owner.
		this.party = party(this.owner, "Alpha", this.admin, this.admin2, this.member);
		// Promotions come after joining, because promote refuses anyone outside the party, as a
		// test below shows.
		this.server.dispatchCommand(this.owner, "/bp promote admin1");
		this.server.dispatchCommand(this.owner, "/bp promote admin2");
	}

	@Test
	void eachRoleIsRefusedWhatItMayNotDo() {
		this.server.dispatchCommand(this.member, "/bp invite owner1");
		assertTrue(last(this.member).contains("You must be an admin to do that!"));
		this.server.dispatchCommand(this.member, "/bp disband");
		assertTrue(last(this.member).contains("You must be the owner of the party to disband it!"));
		this.server.dispatchCommand(this.admin, "/bp promote member1");
		assertTrue(last(this.admin).contains("You must be the owner of this party to perform that action!"));
		this.server.dispatchCommand(this.admin, "/bp transfer admin1");
		assertTrue(last(this.admin).contains("Sorry only the owner can do that!"));
		this.server.dispatchCommand(this.owner, "/bp kick owner1");
		assertTrue(last(this.owner).contains("You can't kick yourself!"));
		// After all five refusals the party still has its four members and its first owner, so
		// none of those commands changed anything.
		assertEquals(4, this.party.getPartyMembers().size());
		assertEquals(this.owner.getUniqueId(), this.party.getPartyOwner());
	}

	@Test
	void firstWordCompletionFollowsTheRole() {
		// Completing the first word "s" offers nothing to a member, two subcommands to an admin,
		// and setname on top of them to the owner, in that order.
		assertEquals(Arrays.asList(), this.server.tabComplete(this.member, "/bp s"));
		assertEquals(Arrays.asList("setcolor", "setprefix"), this.server.tabComplete(this.admin, "/bp s"));
		assertEquals(Arrays.asList("setcolor", "setprefix", "setname"), this.server.tabComplete(this.owner, "/bp s"));
	}

	@Test
	void onlyTheOwnerKicksAdmins() {
		// One admin is refused when kicking the other, while the owner's kick removes both the
		// membership and the admin rank.
		this.server.dispatchCommand(this.admin, "/bp kick admin2");
		assertEquals("\u00a7c[BetterParty] Only the Owner can kick admins!", last(this.admin));
		assertTrue(this.party.isMember(this.admin2));

		this.server.dispatchCommand(this.owner, "/bp kick admin2");
		assertFalse(this.party.isMember(this.admin2));
		assertFalse(this.party.isAdmin(this.admin2));
	}

	@Test
	void promoteRefusesAPlayerOutsideTheParty() {
		this.server.join("outsider");
		this.server.dispatchCommand(this.owner, "/bp promote outsider");
		assertEquals("\u00a7c[BetterParty] That player is not in your party!", last(this.owner));
	}

	@Test
	void ownerDemotesAnAdmin() {
		this.server.dispatchCommand(this.owner, "/bp demote admin2");
		assertFalse(this.party.isAdmin(this.admin2));
		assertTrue(this.party.isMember(this.admin2));
	}

	@Test
	void memberLeavesAndOthersAreToldButTheOwnerCannotLeave() {
		this.server.dispatchCommand(this.member, "/bp leave");
		assertFalse(this.party.isMember(this.member));
		// The admin's last message is the notice of the leave, which shows the other members are
		// told.
		assertEquals("\u00a7c[BetterParty] member1 has left the party.", last(this.admin));

		// No reply is checked here, only that the owner is still a member after trying to leave.
		this.server.dispatchCommand(this.owner, "/bp leave");
		assertTrue(this.party.isMember(this.owner));
	}

	@Test
	void quittingAdminLeavesThePartyAndItsAdmins() {
		// quit fires PlayerQuitEvent while the admin is still online and only then takes him off;
		// the party loses him but stays in the map.
		this.server.quit(this.admin);
		assertFalse(this.party.isMember(this.admin));
		assertFalse(this.party.isAdmin(this.admin));
		assertTrue(this.plugin.partyMap.containsKey("Alpha"));
	}
}
