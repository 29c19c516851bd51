/*
 * Relays a chat message privately to a party when it begins with that party's prefix, instead of
 * broadcasting it. The handler scans the plugin's shared partyMap. For the first party that has
 * the sender as a member and matches the prefix, it cancels the event, strips the prefix and sends
 * a "[P] name: text" line in the party color to every online member.
 */
package us.jalnerio.betterparty;

import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class BPChat implements Listener {
	
	BPMain plugin;
	
	public BPChat(BPMain instance) {
		 plugin = instance;
	}
	
	/**
	 * Checks if player chat contains the party prefix and relays it to the party members
	 * @param e - AsyncPlayerChatEvent
	 */
	@EventHandler(priority = EventPriority.HIGH)
    public void onPlayerChat(AsyncPlayerChatEvent e) {

        if (this.plugin.partyMap == null || this.plugin.partyMap.size() <= 0) {
            return;
        }

        String newMsg = "";
        
        for (Map.Entry<String, BPParty> ent : this.plugin.partyMap.entrySet()) {
			
        	if (ent.getValue().isMember(e.getPlayer()) && e.getMessage().startsWith(ent.getValue().getPrefix())) {
				e.setCancelled(true);

                for (UUID pUUID : ent.getValue().partyMembers) {
                	// Removes the prefix plus a space, then every remaining occurrence of the
                	// prefix anywhere in the text: prefix "!" and message "! hi!" give "hi!" and
                	// then "hi".
                	newMsg = e.getMessage().replace(ent.getValue().getPrefix() + " ", "");
                	newMsg = newMsg.replace(ent.getValue().getPrefix(), "");
                	
                	Player member = Bukkit.getPlayer(pUUID);
                	if (member != null) {
                		member.sendMessage(ent.getValue().getChatColor() + "[P] " + e.getPlayer().getName() + ": " + newMsg);
                	}
                }
                break;
            }
        }


    }

}
