package us.jalnerio.betterparty;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class BPMain extends JavaPlugin {
	HashMap<String, BPParty> partyMap = new HashMap<>();
	File storageFolder;
	boolean hasRunRunnable = false;
	HashMap<String, BPParty> partiesFromFile = new HashMap<>();
	
	/**
	 * Loads the saved parties, registers commands and listeners and schedules the inactive party check
	 */
	@Override
    public void onEnable() {
		
		//Creating Config
		File configFile = new File(this.getDataFolder(), "config.yml");

		//config file defaults
		if (!configFile.exists()) {
			// The default of 120 seconds is written only when config.yml is missing, so existing
			// settings are kept.
			this.getConfig().addDefault("settings.dormantCheckInterval", 120L);
			this.getConfig().options().copyDefaults(true);
			saveConfig();
		}
		
		//Setting up data for party inactivity check (seconds to ticks)
		FileConfiguration config = this.getConfig();
		// Converts seconds to ticks at 20 ticks per second, so the default 120 becomes 2400 ticks.
		long checkInterval = config.getLong("settings.dormantCheckInterval") * 20;
		
		//Sets storage folder to the storage folder inside the data folder
		this.storageFolder = new File(this.getDataFolder(), "storage/");
		
		//Create the folder if it doesn't exist
		if (!this.storageFolder.exists()) {
            this.storageFolder.mkdirs();
        }
		
		// list() returns null when the folder cannot be read, and an empty folder skips loading
		// entirely.
		if (!(this.storageFolder.list() == null || this.storageFolder.list().length <= 0)) {
			List<String> unreadable = new ArrayList<>();
			//For each file in storage folder, create a party object, populate from JSON file, add to partyMap
			for (String path : storageFolder.list()) {
				// Each file name goes to the BPParty constructor and to populateFromJSON. The
				// party is keyed by the name it reports after loading.
				BPParty newParty = new BPParty(path);
                newParty.populateFromJSON(path, this);
                // A file that could not be read or parsed leaves the party with no owner. That
                // party is not loaded, and its file is kept below.
                if (newParty.getPartyOwner() == null) {
                	unreadable.add(path);
                	continue;
                }
                
                this.partyMap.put(newParty.getPartyName(), newParty);
                // The party is also recorded here so the delayed check can unload it if nobody in
                // it is online.
                this.partiesFromFile.put(newParty.getPartyName(), newParty);
			}
			
			//Delete every file (not folder) inside the storage folder, but the unreadable ones
			for (File file : storageFolder.listFiles()) {
                if (!file.isDirectory() && !unreadable.contains(file.getName())) {
                    file.delete();
                }
            }
		}
		
		//Setup metrics
		int pluginId = 6687;
		new Metrics(this, pluginId);

		//Registering stuff
        this.getCommand("bparty").setExecutor(new BPCmd(this));
        this.getServer().getPluginManager().registerEvents(new BPJoinLeave(this), this);
        this.getServer().getPluginManager().registerEvents(new BPChat(this), this);
        this.getCommand("bparty").setTabCompleter(new BPCompleter(this));
        
        //If there is at least one party loaded, make a runnable to unload inactive parties
        if (this.partiesFromFile.size() > 0) {
        	Runnable checker = new BPCheckTask(this);
        	Bukkit.getScheduler().scheduleSyncDelayedTask(this, checker, checkInterval);
        }
    }
    
	/**
	 * Saves every party to a file
	 */
	@Override
	public void onDisable() {
		//For each party, save them to a file
		for (Map.Entry<String, BPParty> party : this.partyMap.entrySet()) {
            // Only parties still in partyMap are saved, so unloaded or disbanded parties are not
            // written.
            System.out.println("[BetterParty] Saving Party: " + party.getKey());
            party.getValue().saveParty(this);
        }
	}
	
	/**
	 * Sets the status of the unload inactive parties runnable
	 * @param hasRun - Whether it has been ran or not
	 */
	public void setHasRunRunnable(Boolean hasRun) {
		this.hasRunRunnable = hasRun;
	}
	
	/**
	 * Add a single party to the list of parties loaded from a file
	 * @param party - The party to add
	 */
	public void addPartyToFileHash(BPParty party) {
		// Keyed by party name, so a party with the same name replaces the earlier entry.
		this.partiesFromFile.put(party.getPartyName(), party);
	}
}
