/*
 * Unloads parties loaded from file whose owner and members are all offline, and is scheduled by
 * BPMain as a single delayed task. It marks each entry of the plugin's partiesFromFile as active
 * or inactive by comparing UUIDs with online players, and removes the inactive ones from partyMap.
 * It then empties partiesFromFile and records on the plugin that the check has run.
 */
package us.jalnerio.betterparty;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class BPCheckTask extends BukkitRunnable {
	BPMain plugin;
	long delay = 120;
	
	/**
	 * Constructor, sets instance of plugin
	 * @param plugin - this plugin's instance
	 */
	public BPCheckTask(BPMain plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Checks the parties loaded from file, and unloads them if none of their players are online
	 */
	@Override
	public void run() {
		HashMap<String, Boolean> goodParties = new HashMap<String, Boolean>();
		
		for (Map.Entry<String, BPParty> p : this.plugin.partiesFromFile.entrySet()) {
			for (Player player : Bukkit.getOnlinePlayers()) {				
				if (p.getValue().getPartyOwner().equals(player.getUniqueId())) {
					if (!(goodParties.containsKey(p.getKey()))) {
						goodParties.put(p.getKey(), true);
					}
				}
				if (p.getValue().getPartyMembers().contains(player.getUniqueId())) {
					if (!(goodParties.containsKey(p.getKey()))) {
						goodParties.put(p.getKey(), true);
					}
				}
			}
			if (!(goodParties.containsKey(p.getKey()))) {
				goodParties.put(p.getKey(), false);
			}
		}
		for (Map.Entry<String, Boolean> ps : goodParties.entrySet()) {
			if (!(ps.getValue())) {
				this.plugin.partyMap.remove(ps.getKey());
			}
		}
		// With a fresh map, a later run would check only parties added afterwards through
		// addPartyToFileHash.
		this.plugin.partiesFromFile = new HashMap<String, BPParty>();
		this.plugin.setHasRunRunnable(true);
	}
}
