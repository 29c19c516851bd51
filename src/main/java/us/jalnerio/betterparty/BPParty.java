/*
 * Holds one party's state: its name, owner, member, admin and invite UUID lists, a chat color name
 * and a message prefix. A new party gets its first values from createParty, which puts the owner
 * in the member and admin lists and picks a random color. A party read from disk gets them from
 * populateFromJSON instead, and saveParty writes them back, both through BPJsonUtil. The list
 * getters return the live lists, so callers that change them change the party directly.
 */
package us.jalnerio.betterparty;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import us.jalnerio.betterparty.utils.BPJsonUtil;

public class BPParty {
	
	String partyName = null;
	/**
	 * addPartyMember keeps this free of duplicates, and after createParty the owner is its first
	 * entry.
	 */
	LinkedList<UUID> partyMembers = new LinkedList<UUID>();
	UUID partyOwner = null;
	LinkedList<UUID> partyAdmins  = new LinkedList<UUID>();
	/**
	 * createInvite only adds UUIDs that are neither invited yet nor already members.
	 */
	LinkedList<UUID> invites = new LinkedList<UUID>();
	/**
	 * Stays null until createParty, setChatColor or loading sets it, and holds a lowercase name
	 * such as "dark_aqua" that getChatColor maps to a ChatColor.
	 */
	String chatColor = null;
	/**
	 * Loading replaces this default with the "prefix" value from the party's file.
	 */
	String prefix = ">>";
	
	public BPParty(String partyName) {
		this.partyName = partyName;
	}
	
	/**
	 * Call once on a new party; because the owner goes into both members and admins, isMember and
	 * isAdmin are true for them.
	 */
	public void createParty(UUID partyOwner) {
		this.partyOwner = partyOwner;
		this.partyMembers.add(partyOwner);
		this.partyAdmins.add(partyOwner);
		setRandomChatColor();
	}
	
	public String getPartyName() {
		return this.partyName;
	}
	
	/**
	 * Removes every member except the owner and messages those who are online, naming the owner.
	 * Offline members are removed without a message, and the admin and invite lists are left as
	 * they are.
	 */
	public void disbandPlayers () {
		String ownerName = Bukkit.getServer().getPlayer(this.partyOwner).getName();
		Iterator<UUID> memberIterator = this.partyMembers.iterator();
		while(memberIterator.hasNext()) {
			UUID playerUUID = memberIterator.next();
			if(!playerUUID.equals(this.partyOwner)) {
				// Offline members are skipped by the null check.
				if(Bukkit.getServer().getPlayer(playerUUID) != null) {
					Bukkit.getServer()
					.getPlayer(playerUUID)
					.sendMessage(ChatColor.RED
							+ "[BetterParty] "
							+ ownerName
							+ " has disbanded your party!");
				}
				// Iterator.remove is used because removing through the list inside this loop would
				// throw ConcurrentModificationException.
				memberIterator.remove();
			}
		}
	}
	
	public String getPrefix () {
		return this.prefix;
	}
	
	public void setPrefix (String newPrefix) {
		this.prefix = newPrefix;
	}
	
	public void setRandomChatColor () {
		Random rand = new Random();
		// nextInt(13) yields 0 to 12, so c runs from 1 to 13 with one case per color; a draw of 4
		// gives c = 5, "dark_green".
		int c = (1 + rand.nextInt(13));
		switch(c) {
			case 1: this.chatColor = "white";
					break;
			case 2: this.chatColor = "blue";
					break;
			case 3: this.chatColor = "dark_blue";
					break;
			case 4: this.chatColor = "green";
					break;		
			case 5: this.chatColor = "dark_green";
					break;		
			case 6: this.chatColor = "aqua";
					break;		
			case 7: this.chatColor = "dark_aqua";
					break;		
			case 8: this.chatColor = "red";
					break;
			case 9: this.chatColor = "dark_red";
					break;
			case 10: this.chatColor = "light_purple";
					break;
			case 11: this.chatColor = "dark_purple";
					break;			
			case 12: this.chatColor = "yellow";
					break;
			case 13: this.chatColor = "gold";
					break;
			default: this.chatColor = "white";
		}
	}
	

	/**
	 * A switch on a null string throws NullPointerException, so chatColor must be set by
	 * createParty, setChatColor or the party's file first. Unknown names fall back to white, and
	 * "purple" is read as LIGHT_PURPLE.
	 */
	public ChatColor getChatColor () {
		ChatColor color;
		switch(this.chatColor) {
			case "white": color = ChatColor.WHITE;
					break;
			case "blue": color = ChatColor.BLUE;
					break;
			case "dark_blue": color = ChatColor.DARK_BLUE;
					break;
			case "green": color = ChatColor.GREEN;
					break;		
			case "dark_green": color = ChatColor.DARK_GREEN;
					break;		
			case "aqua": color = ChatColor.AQUA;
					break;		
			case "dark_aqua": color = ChatColor.DARK_AQUA;
					break;		
			case "red": color = ChatColor.RED;
					break;
			case "dark_red": color = ChatColor.DARK_RED;
					break;
			case "purple":
			case "light_purple": color = ChatColor.LIGHT_PURPLE;
					break;
			case "dark_purple": color = ChatColor.DARK_PURPLE;
					break;
			case "yellow": color = ChatColor.YELLOW;
					break;
			case "gold": color = ChatColor.GOLD;
					break;
			default: color = ChatColor.WHITE;
		}
		return color;
	}
	
	public void setChatColor(String chatColor) {
		this.chatColor = chatColor;
	}
	
	public List<UUID> getPartyMembers() {
		return this.partyMembers;
	}
	
	public UUID getPartyOwner() {
		return this.partyOwner;
	}
	
	public List<UUID> getPartyAdmins() {
		return this.partyAdmins;
	}
	
	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}
	
	public void setPartyOwner(UUID partyOwner) {
		this.partyOwner = partyOwner;
	}
	
	public List<UUID> getInvites () {
		return this.invites;
	}
	
	/**
	 * Returns false for a player who is already invited or already a member, so the list never
	 * holds duplicates; otherwise it adds the UUID and returns true.
	 */
	public boolean createInvite(UUID player) {
		if (!this.invites.contains(player) && !this.partyMembers.contains(player))
			return this.invites.add(player);
		else 
			return false;
	}
	
	/**
	 * Matches by the player's UUID and returns false when they hold no invite.
	 */
	public boolean removeInvite(Player player) {
		if(this.invites.contains(player.getUniqueId()))
			return this.invites.remove(player.getUniqueId());
		else
			return false;
	}
	
	/**
	 * Only the member list changes, so a removed member who was an admin stays in the admin list.
	 */
	public boolean removePartyMember(Player player) {
		if(this.partyMembers.contains(player.getUniqueId()))
			return this.partyMembers.remove(player.getUniqueId());
		else
			return false;
	}
	
	/**
	 * Returns false for a UUID that is already a member, leaving the list unchanged.
	 */
	public boolean addPartyMember(UUID member) {
		if(!this.partyMembers.contains(member))
			return this.partyMembers.add(member);
		return false;
	}
		
	public boolean addPartyAdmin(UUID admin) {
		if(!this.partyAdmins.contains(admin))
			return this.partyAdmins.add(admin);
		return false;
	}
	
	public boolean removePartyAdmin(UUID admin) {
		if(this.partyAdmins.contains(admin))
			return this.partyAdmins.remove(admin);
		return false;
	}
	
	public boolean isMember(Player player) {
		if(this.partyMembers.contains(player.getUniqueId()))
			return true;
		return false;
	}

	public boolean isAdmin(Player player) {
		if(this.partyAdmins.contains(player.getUniqueId()))
			return true;
		return false;
	}

	
	/**
	 * The file name comes from the current party name, so saving after setPartyName writes a new
	 * file and leaves the old one in place.
	 */
	public void saveParty(BPMain plugin) {
		BPJsonUtil.writePartyToJSON(this, plugin);
	}
	
	/**
	 * Name, owner, prefix and color are overwritten from the file, while admins, invites and
	 * members are appended to the existing lists rather than replacing them.
	 */
	public void populateFromJSON(String fileName, BPMain plugin) {
		BPJsonUtil.readJSONToParty(this, plugin, fileName);
	}
}
