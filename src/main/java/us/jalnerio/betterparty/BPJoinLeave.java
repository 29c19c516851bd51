/*
 * Cleans up party state when a player quits the server. If the player owns a party, its players
 * are disbanded and the party is removed from the shared partyMap. If they are only a member, they
 * are removed from its members and, where they are an admin, from its admins.
 */
package us.jalnerio.betterparty;

import java.util.Iterator;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class BPJoinLeave implements Listener {
	BPMain plugin;
	
	/**
	 * Constructor, sets plugin instance
	 * @param plugin - this plugin's instance
	 */
	public BPJoinLeave(BPMain plugin) {
		this.plugin = plugin;
	}

	/**
	 * Checks player party status upon leaving the server
	 * @param e - A PlayerQuitEvent
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerLeave(PlayerQuitEvent e) {
		
		if (this.plugin.partyMap == null || this.plugin.partyMap.size() <= 0) {
			return;
		}

        // An explicit iterator lets owned parties be removed during the scan without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<String, BPParty>> iterator = this.plugin.partyMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, BPParty> entry = iterator.next();
            if (entry.getValue().getPartyOwner().equals(e.getPlayer().getUniqueId())) {
                 entry.getValue().disbandPlayers();
                 iterator.remove();
            } else if (entry.getValue().isMember(e.getPlayer())) {
            	entry.getValue().removePartyMember(e.getPlayer());

                if (entry.getValue().isAdmin(e.getPlayer())) {
                    entry.getValue().removePartyAdmin(e.getPlayer().getUniqueId());
                }

            }
        }
    }
}
