package us.jalnerio.betterparty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RolesTest extends PluginTest {
	Player owner;
	Player admin;
	Player admin2;
	BPParty party;

	@BeforeEach
	void makeParty() {
		this.owner = this.server.join("owner1");
		this.admin = this.server.join("admin1");
		this.admin2 = this.server.join("admin2");
		this.party = party(this.owner, "Alpha", this.admin, this.admin2);
		this.server.dispatchCommand(this.owner, "/bp promote admin1");
		this.server.dispatchCommand(this.owner, "/bp promote admin2");
	}

	@Test
	void onlyTheOwnerKicksAdmins() {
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
}
