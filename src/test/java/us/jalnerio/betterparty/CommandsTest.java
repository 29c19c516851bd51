/*
 * Drives the bp command through the test server as players and as the console, and checks the
 * reply each gets: help by role, the life of an invitation, prompts for missing arguments, and
 * refusals of empty, unknown and console commands. Most checks read only the last message a player
 * received, so the order of dispatches matters.
 */
package us.jalnerio.betterparty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class CommandsTest extends PluginTest {

	@Test
	void helpShowsTheAdminMenuToAdminsOnly() {
		Player owner = this.server.join("owner1");
		Player member = this.server.join("member1");
		party(owner, "Alpha", member);

		// bparty reaches the same command, and "?" brings up the same help menu.
		this.server.dispatchCommand(member, "/bparty ?");
		assertTrue(last(member).contains("=== BetterParty Help ==="));
		// A member who asks for the mod help still gets the plain menu; only the owner gets the
		// admin menu.
		this.server.dispatchCommand(member, "/bp help mod");
		assertTrue(last(member).contains("=== BetterParty Help ==="));
		this.server.dispatchCommand(owner, "/bp help mod");
		assertTrue(last(owner).contains("=== Admin Menu ==="));
	}

	@Test
	void invitationIsListedCompletedAndUsedUpByJoining() {
		Player owner = this.server.join("owner1");
		Player guest = this.server.join("guest1");
		BPParty party = party(owner, "Alpha");
		this.server.dispatchCommand(owner, "/bp invite guest1");
		// The second identical invite is refused rather than stored twice.
		this.server.dispatchCommand(owner, "/bp invite guest1");
		assertTrue(last(owner).contains("That player has already been invited!"));

		this.server.dispatchCommand(guest, "/bp myinvites");
		assertEquals("\u00a76[BetterPlayers] Party Invites From: Alpha", last(guest));
		// The trailing space makes split(" ", -1) yield an empty last word, so the name of every
		// party that invited the guest is offered.
		assertEquals(Arrays.asList("Alpha"), this.server.tabComplete(guest, "/bp join "));
		// Lower-case alpha still finds the party named Alpha.
		this.server.dispatchCommand(guest, "/bp join alpha");
		assertTrue(party.isMember(guest));
		assertTrue(last(owner).contains("guest1 has joined your party!"));
		// Joining used the invitation up, so the list is empty again.
		this.server.dispatchCommand(guest, "/bp myinvites");
		assertEquals("\u00a76[BetterPlayers] No Invites Currently!", last(guest));
	}

	@Test
	void missingArgumentsAreAskedFor() {
		Player owner = this.server.join("owner1");
		this.server.dispatchCommand(owner, "/bp create");
		assertTrue(last(owner).contains("You are missing a name for your party!"));
		party(owner, "Alpha");
		this.server.dispatchCommand(owner, "/bp kick");
		assertTrue(last(owner).contains("Must include a player to kick!"));
		this.server.dispatchCommand(owner, "/bp setcolor");
		assertTrue(last(owner).contains("You need to provide a color. Available Colors:"));
	}

	@Test
	void missingUnknownAndConsoleCommandsAreRefused() {
		Player player = this.server.join("player1");
		this.server.dispatchCommand(player, "/bp");
		assertTrue(last(player).contains("You are missing a command!"));
		// fly reaches the plug-in, since bp is registered; the server's own unknown-command reply
		// reads differently.
		this.server.dispatchCommand(player, "/bp fly");
		assertTrue(last(player).contains("Unknown Command!"));
		this.server.dispatchCommand(this.server.getConsoleSender(), "/bp create Alpha");
		// Index 0 is the console's first message, because each test starts a new Server with its
		// own console.
		assertEquals("\u00a7c[BetterParty] You fake!!!", this.server.getConsoleSender().messages.get(0));
		assertFalse(this.plugin.partyMap.containsKey("Alpha"));
		// With a party now on the server, the console still gets no suggestions.
		this.server.dispatchCommand(player, "/bp create Alpha");
		assertEquals(Arrays.asList(), this.server.tabComplete(this.server.getConsoleSender(), "/bp "));
	}
}
