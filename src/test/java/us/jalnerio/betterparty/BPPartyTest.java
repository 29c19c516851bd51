/*
 * Checks that drawing a random chat colour many times reaches every colour a party can take.
 */
package us.jalnerio.betterparty;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.ChatColor;
import org.junit.jupiter.api.Test;

class BPPartyTest {

	@Test
	void randomColourDrawsEveryColour() {
		BPParty party = new BPParty("Alpha");
		Set<ChatColor> drawn = new HashSet<ChatColor>();
		for (int i = 0; i < 500; i++) {
			party.setRandomChatColor();
			drawn.add(party.getChatColor());
		}
		// 13 is the count of ChatColor constants once the formats BOLD and RESET are set aside.
		assertEquals(13, drawn.size());
	}
}
