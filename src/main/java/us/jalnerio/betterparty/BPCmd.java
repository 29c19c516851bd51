package us.jalnerio.betterparty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles every "/bparty" sub command for players. Each branch acts on the party that the sender
 * is a member of, skipping the others.
 */
public class BPCmd implements CommandExecutor {

	BPMain plugin; //Instance of the main class, used to access the party map.
	
	public BPCmd(BPMain main) {
		plugin = main;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// Only players have a UUID to store in a party, so every other sender is refused below.
		if(sender instanceof Player) {
			Player player = (Player) sender;
			
			/*
			 * Requires at least one argument. The first argument selects
			 * the sub command, which is used to route different actions.
			 */
			if(args == null || args.length < 1) {
				player.sendMessage(ChatColor.RED + "[BetterParty] You are missing a command! Run \"/bparty ?\" for a list of commands!");
				return true;
			}
			
			/*
			 * Create party command. If there are arguments after the command
			 * then it will add the arguments as the party's name and check
			 * if the party name is larger than 1 word. If there is only one
			 * argument after 'create' then it will only send it as a single
			 * argument. This allows for arguments with spaces inside of them.
			 */
			if(args[0].equalsIgnoreCase("create")) {

				if(args.length < 2) {
					player.sendMessage(ChatColor.RED + "[BetterParty] You are missing a name for your party! Usage: \"/bparty create MyParty\"");
					return true;
				}

				String partyName;

				// Joins all words after the sub command, for example "create My Cool Party" gives
				// "My Cool Party". A single word is used as it is.
				if(args.length > 2) {
					String[] nameArgs = Arrays.copyOfRange(args, 1, args.length);
					partyName = String.join(" ", nameArgs); //Name is the complete string if there is more than word
				} else {
					partyName = args[1]; //String if there is only an argument after 'create'
				}

				// With no parties yet, the map is replaced with a fresh HashMap before the first
				// party is stored under its name.
				if(plugin.partyMap.size() <= 0) {
					BPParty newParty = new BPParty(partyName);
					newParty.createParty(player.getUniqueId());
					plugin.partyMap = new HashMap<String, BPParty>();
					plugin.partyMap.put(partyName, newParty);
					player.sendMessage(newParty.getChatColor() + "[BetterParty] You are now the owner of the party, " + newParty.getPartyName() + "." + ChatColor.GOLD + "\n \n" +"You can run \"/bp ? mod\" to see the commands available as a party owner/admin!");
					return true;
				} else {
					if(plugin.partyMap.containsKey(partyName)) {

						player.sendMessage(ChatColor.RED + "[BetterParty] A party with that name already exists on this server!");
						return true;

					} else {
						for (Map.Entry<String, BPParty> party : plugin.partyMap.entrySet()) { //Checks every party for the player's membership

							if(party.getValue().getPartyMembers().contains(player.getUniqueId())) {

								player.sendMessage(ChatColor.RED + "[BetterParty] You are already part of the party, " + party.getKey() + ". You must leave that party first to create a new one.");
								return true;

							}
						}

						BPParty newParty = new BPParty(partyName);
						newParty.createParty(player.getUniqueId());
						plugin.partyMap.put(partyName, newParty);
						player.sendMessage(newParty.getChatColor() + "[BetterParty] You are now the owner of the party, " + newParty.getPartyName() + "." + ChatColor.GOLD + "\n \n" +"You can run \"/bp ? mod\" to see the commands available as a party owner/admin!");
						return true;
					}
				}

			} 
			/*
			 * Sets party name to whatever comes after the command. Same logic as create
			 */

			else if(args[0].equalsIgnoreCase("setname")) {

				if(args.length < 2) {
					player.sendMessage(ChatColor.RED + "[BetterParty] You are missing a new name for your party!");
					return true;
				}

				String newName = null;

				if(args.length > 2) {
					String[] newNameArgs = Arrays.copyOfRange(args, 1, args.length);
					newName = String.join(" ", newNameArgs);
				} else {
					newName = args[1];
				}

				// Falls through to the generic message at the end of the method when the map is
				// empty or the loop finds no owned party and returns nothing.
				if(plugin.partyMap != null && plugin.partyMap.size() > 0) {

					for (Map.Entry<String, BPParty> p : plugin.partyMap.entrySet()) {
						if(p.getValue().getPartyOwner().equals(player.getUniqueId())) {

							// The check is against map keys. The rename below moves the party to
							// its new name's key.
							if(plugin.partyMap.containsKey(newName)) {
								player.sendMessage(ChatColor.RED + "[BetterParty] That party name is taken!");
								return true;
							} else {

								String oldName = p.getValue().getPartyName();
								plugin.partyMap.put(newName, plugin.partyMap.remove(p.getKey()));
								// Both branches set the same value, because newName already equals
								// args[1] when only one word follows.
								if(args.length > 2) {
									p.getValue().setPartyName(newName);
									player.sendMessage(ChatColor.GREEN + "[BetterParty] Changed Name from " + oldName + " to " + newName);
									return true;
								} else {
									p.getValue().setPartyName(args[1]);
									player.sendMessage(ChatColor.GREEN + "[BetterParty] Changed Name from " + oldName + " to " + args[1]);
									return true;								

								}
							}
						}
					}
				}			
			}
			/*
			 * Info Command. Prints all information about party.
			 */
			else if(args[0].equalsIgnoreCase("info")) {
				if(plugin.partyMap != null && plugin.partyMap.size() > 0) {

					for (Map.Entry<String, BPParty> party : plugin.partyMap.entrySet()) {
						if(party.getValue().getPartyMembers().contains(player.getUniqueId())) {

							String admins = "";
							BPParty pParty = party.getValue();

							if(pParty.getPartyAdmins().size() > 0) {
								for(UUID adminUID : pParty.getPartyAdmins()) {
									// Each name is prefixed with ", ", so the list starts with a
									// separator. For example ", Alice, Bob" is cut to "Alice, Bob"
									// by substring(2) below.
									admins = admins + ", " + Bukkit.getOfflinePlayer(adminUID).getName();
								}
							} else admins = ", None"; //Leading separator is cut off below like the list entries

							String members = "";
							if(pParty.getPartyMembers().size() > 0) {
								for(UUID memberUID : pParty.getPartyMembers()) {
									members = members + ", " + Bukkit.getOfflinePlayer(memberUID).getName();
								}
							}

							// substring(2, ...) removes the leading ", " from both lists, so
							// "Admins" shows "None" when the admin list is empty.
							String partyInfo = ChatColor.GOLD + "=== " + pParty.getPartyName() + " ===" + "\n" + pParty.getChatColor() + "Owner: " + ChatColor.RESET + Bukkit.getOfflinePlayer(pParty.getPartyOwner()).getName() + " \n" + pParty.getChatColor() + "Admins: " + ChatColor.RESET + admins.substring(2,admins.length()) + " \n" + pParty.getChatColor() + "Open Invites: " + ChatColor.RESET + pParty.getInvites().size() + "\n" + pParty.getChatColor() + "Prefix: " + ChatColor.RESET + pParty.getPrefix() + "\n" + pParty.getChatColor() + "Members: " + ChatColor.RESET + members.substring(2,members.length());
							player.sendMessage(partyInfo);
							return true;
						}
					}
				}

				player.sendMessage(ChatColor.RED + "[BetterParty] You are not in a party currently!");
				return true;

			}
			/*
			 * Disband command. Disbands entire party and kicks all members.
			 */
			else if(args[0].equalsIgnoreCase("disband")) {

				if(plugin.partyMap != null && plugin.partyMap.size() > 0) {
					for (Map.Entry<String, BPParty> party : plugin.partyMap.entrySet()) {

						// Parties the sender is not in are skipped, so the owner check only runs
						// on the sender's own party.
						if(!party.getValue().isMember(player)) continue;

						if(party.getValue().getPartyOwner().equals(player.getUniqueId())) {
							BPParty pParty = party.getValue();
							pParty.disbandPlayers();
							// The party is removed by its map key. Returning right after keeps
							// the loop from going on over the changed map.
							plugin.partyMap.remove(party.getKey());
							player.sendMessage(ChatColor.GREEN + "[BetterParty] Party Disbanded!");
							return true;
						} else {
							player.sendMessage(ChatColor.RED + "[BetterParty] You must be the owner of the party to disband it!");
							return true;
						}
					}
				}
				player.sendMessage(ChatColor.RED + "[BetterParty] You are not in a party!");
				return true;
			}
			/*
			 * Set Prefix Command. Sets the chat prefix for party chat.
			 * Alerts all members of party members that it has changed.
			 * 
			 * Needs to be updated to allow spaces.
			 */
			else if(args[0].equalsIgnoreCase("setprefix")) {
				if(plugin.partyMap != null && plugin.partyMap.size() > 0) {
					for(Map.Entry<String, BPParty> party : plugin.partyMap.entrySet()) {
						// Parties the sender is not in are skipped. If the sender is not an admin of
						// his own party, the else branch refuses at once.
						if(!party.getValue().isMember(player)) continue;

						if(party.getValue().isAdmin(player)) {

							if(args.length < 2) {
								player.sendMessage(ChatColor.RED + "[BetterParty] You need to provide a new prefix to set!");
								return true;
							}

							// Only the first word after "setprefix" is used, and any further words
							// are dropped.
							party.getValue().setPrefix(args[1]);
							for(UUID pUUID : party.getValue().getPartyMembers()) {
								// The sender is excluded because the sender gets a separate
								// confirmation below. Offline members are skipped by the null
								// check.
								if(Bukkit 
										.getPlayer(pUUID) != null 
										&& !pUUID.equals(player.getUniqueId())) 
								{
									Bukkit
									.getPlayer(pUUID)
									.sendMessage(party.getValue().getChatColor() + "[Party] Your prefix has been updated to: " + party.getValue().getPrefix());
								}
							}


							player.sendMessage(party.getValue().getChatColor() + "[BetterParty] Set party chat prefix to: " + party.getValue().getPrefix());
							return true;


						} else {
							player.sendMessage(ChatColor.RED + "[BetterParty] You must be an admin or owner to perform this action!");
							return true;
						}
					}
				}
				// Reached only when the sender is in no party.
				player.sendMessage(ChatColor.RED + "[BetterParty] You are not part of a party!");
				return true;
			}
			/*
			 * Members Command. Prints out all members of party.
			 */
			else if(args[0].equalsIgnoreCase("members")) {

				if(plugin.partyMap != null && plugin.partyMap.size() > 0) {
					for(Map.Entry<String, BPParty> party : plugin.partyMap.entrySet()) {
						if(party.getValue().isMember(player)) {

							String memberMsg = "";
							for(UUID member : party.getValue().getPartyMembers()) {
								memberMsg = memberMsg + ", " + Bukkit.getOfflinePlayer(member).getName();
							}
							player.sendMessage(ChatColor.GOLD + "Party: " + party.getKey() + "\n" + memberMsg.substring(2, memberMsg.length()));
							return true;
						}
					}
				}
				player.sendMessage(ChatColor.RED + "[BetterParty] You are not a member of a party!");
				return true;
			}
			/*
			 * Set Party Chat Color Command. Sets color for party chat
			 */
			else if(args[0].equalsIgnoreCase("setcolor")) {

				if(plugin.partyMap != null && plugin.partyMap.size() > 0) {
					for (Map.Entry<String, BPParty> ent : plugin.partyMap.entrySet()) {
						// Only the sender's party is examined, and the colour name is passed to
						// setChatColor as typed.
						if(!ent.getValue().isMember(player)) continue;

						if (ent.getValue().isAdmin(player)) {
							if(args.length < 2) {
								player.sendMessage(ChatColor.RED + "[BetterParty] You need to provide a color. "
										+ "Available Colors: " + ChatColor.WHITE + "white, " 
										+ ChatColor.RED + "red, " + ChatColor.DARK_RED 
										+ "dark_red, " + ChatColor.BLUE + "blue, " 
										+ ChatColor.DARK_BLUE + " dark_blue, " + ChatColor.AQUA 
										+ "aqua, " + ChatColor.DARK_AQUA + "dark_aqua, " 
										+ ChatColor.LIGHT_PURPLE + "purple, " + ChatColor.DARK_PURPLE
										+ "dark_purple, " + ChatColor.GREEN + "green, "
										+ ChatColor.DARK_GREEN + "dark_green, " 
										+ ChatColor.GOLD + "and gold" + ChatColor.RESET
										+ ". Defaults to white if you mispell one.");
								return true;
							}

							ent.getValue().setChatColor(args[1]);
							player.sendMessage(ent.getValue().getChatColor() + "[BetterParty] Changed Chat Color!");
							return true;

						} else {
							player.sendMessage(ChatColor.RED + "[BetterParty] You must be an admin to perform this action!");
							return true;
						}
					}
				}
				player.sendMessage(ChatColor.RED + "[BetterParty] You are not part of a party!");
				return true;
			}
			/*
			 * Help Command
			 */
			else if(args[0].equalsIgnoreCase("?") || args[0].equalsIgnoreCase("help")) {

				ChatColor green = ChatColor.GREEN;
				ChatColor reset = ChatColor.RESET;
				ChatColor gold = ChatColor.GOLD;

				// Non-admins who ask for "mod" get no admin menu and fall through to the general
				// help below.
				if(args.length > 1 && args[1].equalsIgnoreCase("mod")) { //Admin Menu

					if(plugin.partyMap.size() > 0) {
						for(Map.Entry<String, BPParty> party : plugin.partyMap.entrySet()) {
							// An owner is allowed here even if not listed as an admin.
							if(party.getValue().isAdmin(player) || party.getValue().partyOwner.equals(player.getUniqueId())) {
								String helpMsg = "\n"
										+ green 
										+ ChatColor.BOLD +"=== Admin Menu ===" + "\n" 
										+ reset 
										+ gold 
										+ "/bp invite <Player> -"
										+ reset
										+ " Invite a player to your party." + "\n" 
										+ "\n"
										+ gold
										+ "/bp kick <Player> -"
										+ reset 
										+ " Kick a player from your party." + "\n" 
										+ "\n" 
										+ gold 
										+ "/bp setcolor <color> -" 
										+ reset 
										+ " Set chat color for your party chat." + "\n" 
										+ "\n" 
										+ gold 
										+ "/bp setprefix <prefix> -" 
										+ reset 
										+ " Set chat prefix for your party." + "\n" 
										+ "\n" 
										+ gold 
										+ "/bp setname <Name> - OWNER ONLY: " 
										+ reset 
										+ " Set new party name."+ "\n" 
										+ "\n" 
										+ gold 
										+ "/bp promote <Player> - OWNER ONLY: " 
										+ reset 
										+ "Promote a player to Admin." 
										+ "\n" 
										+ "\n" 
										+ gold 
										+ "/bp demote <Player> - OWNER ONLY: " 
										+ reset 
										+ "Demotes Admin to player." 
										+ "\n" 
										+ "\n" 
										+ gold 
										+ "/bp disband - OWNER ONLY: " 
										+ reset 
										+ "Disbands your party and kicks all members." 
										+ "\n" 
										+ "\n" 
										+ gold 
										+ "/bp transfer <Player> - OWNER ONLY: " 
										+ reset 
										+ "Transfers ownership to an Admin and demotes you to just an admin.";
								player.sendMessage(helpMsg);
								return true;
							}
						}
					}
				}
				String helpMsg = "\n"
						+ gold 
						+ ChatColor.BOLD +"=== BetterParty Help ===" + "\n" 
						+ reset 
						+ green 
						+ "/bp create <Party Name> -"
						+ reset
						+ " Create a new party if you aren't in one already." + "\n" 
						+ "\n"
						+ green
						+ "/bp info -"
						+ reset 
						+ " Get info about the party you're in." + "\n"
						+ "\n"
						+ green 
						+ "/bp leave -" 
						+ reset 
						+ " Leave the party you are in currently." + "\n" 
						+ "\n" 
						+ green 
						+ "/bp myinvites -" 
						+ reset 
						+ " See all parties you've been invited to." + "\n" 
						+ "\n" 
						+ green 
						+ "/bp join <Party Name> -" 
						+ reset 
						+ " Join a party you've been invited to."+ "\n" 
						+ "\n"
						+ "\n"
						+ gold 
						+ "Run \"/bparty help mod\" for Moderation Commands (must be in a party and Admin or Owner)";
				player.sendMessage(helpMsg);
				return true;
			}
			/*
			 * Kick Command. Kicks player from the party.
			 */
			else if(args[0].equalsIgnoreCase("kick")) {

				if(plugin.partyMap != null && plugin.partyMap.size() > 0) {
					for(Map.Entry<String, BPParty> party : plugin.partyMap.entrySet()) {
						if(!party.getValue().isMember(player)) continue;

						if(party.getValue().isAdmin(player) || party.getValue().partyOwner.equals(player.getUniqueId())) {

							if(args.length < 2) {
								player.sendMessage(ChatColor.RED + "[BetterPlayer] Must include a player to kick!");
								return true;
							}

							// The target must be online, since Bukkit.getPlayer looks up online
							// players by name, and must belong to this party.
							if(Bukkit.getPlayer(args[1]) != null && party.getValue().isMember(Bukkit.getPlayer(args[1]))) {

								// Compared by name without case, matching how Bukkit.getPlayer
								// resolves the argument.
								if(args[1].equalsIgnoreCase(player.getName())) {
									player.sendMessage(ChatColor.RED + "[BetterParty] You can't kick yourself!");
									return true;
								}

								// Admins can be kicked only by the owner, so one admin cannot
								// remove another.
								if(party.getValue().isAdmin(Bukkit.getPlayer(args[1]))) {
									if(party.getValue().partyOwner.equals(player.getUniqueId())) {
										party.getValue().removePartyAdmin(Bukkit.getPlayer(args[1]).getUniqueId());
										party.getValue().removePartyMember(Bukkit.getPlayer(args[1]));
										player.sendMessage(ChatColor.RED + "[BetterParty] " + args[1] + " has been kicked from the party!");
										Bukkit.getPlayer(args[1]).sendMessage(ChatColor.RED + "[BetterParty] You have been kicked from the party: " + party.getKey());
										return true;
									} else {
										player.sendMessage(ChatColor.RED + "[BetterParty] Only the Owner can kick admins!");
										return true;
									}
								}

								party.getValue().removePartyMember(Bukkit.getPlayer(args[1]));
								player.sendMessage(ChatColor.RED + "[BetterParty] " + args[1] + " has been kicked from the party!");
								Bukkit.getPlayer(args[1]).sendMessage(ChatColor.RED + "[BetterParty] You have been kicked from the party: " + party.getKey());
								return true;

							} else {
								player.sendMessage(ChatColor.RED + "[BetterParty] That player is not in your party!");
								return true;
							}
						} else {
							player.sendMessage(ChatColor.RED + "[BetterParty] You must be an admin or owner to perform that action!");
							return true;
						}
					}
				}

				player.sendMessage(ChatColor.RED + "[BetterParty] You must be an admin or owner to perform that action!");
				return true;

			}
			/*
			 * Invite Command. Invites player to party. Must be Admin or Owner
			 */
			else if(args[0].equalsIgnoreCase("invite")) {

				if(plugin.partyMap != null && plugin.partyMap.size() > 0) {
					for (Map.Entry<String, BPParty> party : plugin.partyMap.entrySet()) {
						if(!party.getValue().isMember(player)) continue;

						// Requires the sender to be in this party's admin list. Ownership alone is
						// not checked here.
						if(party.getValue().getPartyAdmins().contains(player.getUniqueId())) {

							if(args.length < 2) {
								player.sendMessage(ChatColor.RED + "[BetterParty] You need to include a person to invite!");
								return true;
							}

							if(Bukkit.getPlayer(args[1]) != null) {

								// createInvite returning false is reported as an existing invite
								// for that player.
								if(party.getValue().createInvite(Bukkit.getPlayer(args[1]).getUniqueId())) {
									player.sendMessage(party.getValue().getChatColor() + "[BetterParty] Invited " + Bukkit.getPlayer(args[1]).getName() + " to your party!");
									Bukkit.getPlayer(args[1]).sendMessage(party.getValue().getChatColor() + "[" + party.getValue().partyName + "] You have been invited to join a party by " + player.getName() + ". Type \"/bparty join " + party.getValue().getPartyName() + "\" to join the party now!");
									return true;
								} else {
									player.sendMessage(ChatColor.RED + "[BetterParty] That player has already been invited!");
									return true;
								}

							} else {
								player.sendMessage(ChatColor.RED + "[BetterPlayer] Player could not be found! Are they online?");
								return true;
							}
						} else {
							player.sendMessage(ChatColor.RED + "[BetterParty] You must be an admin to do that! Ask an admin of your party to invite somebody instead.");
							return true;
						}
					}
				}
				player.sendMessage(ChatColor.RED + "[BetterParty] You are not part of a party!");
				return true;
			}
			/* 
			 * Leave Command. Allows player to leave the party they are in currently
			 */
			else if(args[0].equalsIgnoreCase("leave")) {

				if(plugin.partyMap != null && plugin.partyMap.size() > 0) {
					for (Map.Entry<String, BPParty> party : plugin.partyMap.entrySet()) {
						// The owner check comes before the membership check, so an owner is
						// refused even though the owner is also a member.
						if(party.getValue().partyOwner.equals(player.getUniqueId())) {
							player.sendMessage(ChatColor.RED + "[BetterParty] You cannot leave a party you own! Transfer ownership or disband the party to leave.");
							return true;
						} else if(party.getValue().isMember(player)) {

							party.getValue().partyMembers.remove(player.getUniqueId());
							if(party.getValue().isAdmin(player)) party.getValue().partyAdmins.remove(player.getUniqueId());
							player.sendMessage(ChatColor.GREEN + "[BetterParty] You have left the party: " + party.getKey() + ".");
							// Notifies the members left after removal. The equality check keeps
							// the leaver out in any case.
							for(UUID pUUID : party.getValue().getPartyMembers()) {
								// Offline members are skipped by the null check.
								if(!pUUID.equals(player.getUniqueId()) && Bukkit.getPlayer(pUUID) != null) {
									Bukkit.getPlayer(pUUID).sendMessage(ChatColor.RED + "[BetterParty] " + player.getName() + " has left the party.");
								}
							}

							return true;
						}
					}
				}
				player.sendMessage(ChatColor.RED + "[BetterParty] You are not a member of any parties!");
				return true;
			}
			/*
			 * Promote Command. Promotes member to be Party Admin.
			 */
			else if(args[0].equalsIgnoreCase("promote")) {

				if(plugin.partyMap != null && plugin.partyMap.size() > 0) {
					for (Map.Entry<String, BPParty> party : plugin.partyMap.entrySet()) {
						if(party.getValue().isMember(player)) {
							if(party.getValue().getPartyOwner().equals(player.getUniqueId())) {

								if(args.length < 2) {
									player.sendMessage(ChatColor.RED + "[BetterParty] You must provide a member's name to promote!");
									return true;
								}

								if(Bukkit.getPlayer(args[1]) != null) {
									// An online target who is not a member is refused, as demote does.
									if(party.getValue().isMember(Bukkit.getPlayer(args[1]))) {

										if(party.getValue().isAdmin(Bukkit.getPlayer(args[1]))) {
											player.sendMessage(ChatColor.RED + "[BetterParty] That player is already an admin!");
											return true;
										} else {

											party.getValue().addPartyAdmin(Bukkit.getPlayer(args[1]).getUniqueId());
											player.sendMessage(ChatColor.GREEN + "[BetterParty] Promoted " + args[1] + " to admin!");
											Bukkit.getPlayer(args[1]).sendMessage(party.getValue().getChatColor() + "[Party] You have been promoted to Admin!" + ". \n" + ChatColor.GOLD + "\n" +"You can run \"/bparty help mod\" to see the commands available as a party owner/admin!");
											return true;
										}
									} else {
										player.sendMessage(ChatColor.RED + "[BetterParty] That player is not in your party!");
										return true;
									}
								} else {
									player.sendMessage(ChatColor.RED + "[BetterParty] That player does not exist!");
									return true;
								}

							} else {
								player.sendMessage(ChatColor.RED + "[BetterParty] You must be the owner of this party to perform that action!");
								return true;
							}
						}
					}					
				}
				player.sendMessage(ChatColor.RED + "[BetterParty] You are not in a party!");
				return true;
			}
			/* 
			 * Demote Command. Demotes admins.
			 */
			else if(args[0].equalsIgnoreCase("demote")) {

				if(plugin.partyMap != null && plugin.partyMap.size() > 0) {
					for (Map.Entry<String, BPParty> party : plugin.partyMap.entrySet()) {
						if(party.getValue().isMember(player)) {
							if(party.getValue().getPartyOwner().equals(player.getUniqueId())) {

								if(args.length < 2) {
									player.sendMessage(ChatColor.RED + "[BetterParty] You must provide a member's name to demote!");
									return true;
								}

								if(Bukkit.getPlayer(args[1]) != null) {
									// The admin check comes first, so the member check below only
									// separates "not an admin" from "not in your party".
									if(party.getValue().isAdmin(Bukkit.getPlayer(args[1]))) {

										party.getValue().removePartyAdmin(Bukkit.getPlayer(args[1]).getUniqueId());
										player.sendMessage(ChatColor.GREEN + "[BettterParty] Demoted " + args[1] + " to a member!");
										Bukkit.getPlayer(args[1]).sendMessage(ChatColor.RED + "[Party] You have been demoted by the party owner.");
										return true;

									} else if(party.getValue().isMember(Bukkit.getPlayer(args[1]))) {
										player.sendMessage(ChatColor.RED + "[BetterParty] That player is not an admin!");
										return true;
									} else {
										player.sendMessage(ChatColor.RED + "[BetterParty] That player is not in your party!");
										return true;
									}

								} else {
									player.sendMessage(ChatColor.RED + "[BetterParty] That player does not exist!");
									return true;
								}

							} else {
								player.sendMessage(ChatColor.RED + "[BetterParty] You must be the owner of this party to perform that action!");
								return true;
							}
						}
					}					
				}
				player.sendMessage(ChatColor.RED + "[BetterParty] You are not in a party!");
				return true;
			}
			/*
			 * Transfer Command. Transfers party ownership to an admin.
			 */
			else if(args[0].equalsIgnoreCase("transfer")) {

				if(plugin.partyMap != null && plugin.partyMap.size() > 0) {
					for (Map.Entry<String, BPParty> party : plugin.partyMap.entrySet()) {
						if(!party.getValue().isMember(player)) continue;

						if(party.getValue().partyOwner.equals(player.getUniqueId())) {

							if(args.length < 2) {
								player.sendMessage(ChatColor.RED + "[BetterParty] Missing Arguments! You need to target a player to transfer to!");
								return true;
							}

							BPParty pParty = party.getValue();

							// Ownership can only pass to an online admin of this party.
							if(Bukkit.getPlayer(args[1]) != null && party.getValue().isAdmin(Bukkit.getPlayer(args[1]))) {

								// Only the owner field changes, and the former owner keeps
								// whatever member and admin entries it already had.
								pParty.setPartyOwner(Bukkit.getPlayer(args[1]).getUniqueId());
								player.sendMessage(ChatColor.GREEN + "[BetterParty] Transfer of ownership complete! " + Bukkit.getPlayer(args[1]).getName() + " is now the owner of "+ party.getKey() + "!");
								Bukkit.getPlayer(args[1]).sendMessage(ChatColor.GOLD + "[BetterParty] " + player.getName() + " has made you the owner of " + party.getKey() + "!");
								return true;

							} else {
								// There is no return here, so the loop goes on over the parties
								// the sender is not in, which are skipped.
								player.sendMessage(ChatColor.RED + "[BetterParty] Player could not be found or is not an admin!");
							}								

						} else {
							player.sendMessage(ChatColor.RED + "[BetterParty] Sorry only the owner can do that!");
							return true;
						}
					}				
				}
				// Transfer always ends here on failure, so it never reaches the generic message.
				return true;
			}
			/*
			 * Join Command. Joins the party you are invited too.
			 */
			else if(args[0].equalsIgnoreCase("join")) {
				if(plugin.partyMap != null && plugin.partyMap.size() > 0) { //Checks if there are parties in the system
					// Invites are gathered before the argument check, and the list holds map keys.
					List<String> invitedParties = new ArrayList<String>(); //makes a list of all parties the player has been invited too
					for(Map.Entry<String, BPParty> party : plugin.partyMap.entrySet()) { //iterates through list of parties
						if(party.getValue().getInvites().contains(player.getUniqueId())) { //checks if there are invites for player
							invitedParties.add(party.getKey());
						}
					}

					if(args.length < 2) {
						player.sendMessage(ChatColor.RED + "[BetterParty] You need to provide the name of the party to join!");
						return true;
					}

					String targetParty = args[1]; //makes targetParty the first word after 'join'

					if(args.length > 2) {
						String[] newArgs = Arrays.copyOfRange(args, 1, args.length);
						targetParty = String.join(" ", newArgs); //targetParty is the entire string if there is more than one word after 'join'
					}

					if(invitedParties.size() > 0) { //if you have parties you were invited too
						for(String invitedParty : invitedParties) { //iterate the list
							// Party names match here without case, for example "myparty" matches
							// "MyParty". The lookup below then uses the stored key.
							if(invitedParty.equalsIgnoreCase(targetParty)) { //if you accidentally spell it wrong it will not go to the next step
								if(plugin.partyMap.containsKey(invitedParty)) { //checks if party you were invited too hasn't disbanded

									BPParty pToJoin = plugin.partyMap.get(invitedParty); //gets the party by the key using the invite string

									// The new member is added before the loop below, so the
									// joining player is in partyMembers and gets the welcome text
									// from the else branch.
									pToJoin.addPartyMember(player.getUniqueId()); //adds you to the party members

									for(UUID pUUID : pToJoin.partyMembers) { 
										// Offline members are skipped so messages only go to
										// online players.
										if(Bukkit.getPlayer(pUUID) != null && Bukkit.getPlayer(pUUID).isOnline()) {
											if(!pUUID.equals(player.getUniqueId())) { //if UUID is not the user joining it alerts all members that you have joined the party
												Bukkit.getPlayer(pUUID).sendMessage(pToJoin.getChatColor() + "> " + player.getName() + " has joined your party!");
											} else { //if player matches joining user
												player.sendMessage(pToJoin.getChatColor() + "You have joined the party: " + pToJoin.partyName + "\n" + "Prefix your messages with " + pToJoin.getPrefix() + " to send them to your party only!");
											}
										}
									}

									// The invite is removed only after a successful join. A failed
									// match keeps it and ends at the "not invited" message.
									pToJoin.removeInvite(player); //removes the invite

									return true;

								}
							}
						}					
					}
				} 
				player.sendMessage(ChatColor.RED + "[BetterParty] You have not been invited to any parties!");
				return true;
			}
			/*
			 * My Invites Command. Shows a list of parties that you were invited too.
			 */
			else if(args[0].equalsIgnoreCase("myinvites")) {

				if(plugin.partyMap != null && plugin.partyMap.size() > 0) {

					List<String> invitedParties = new ArrayList<String>(); //creates a list of invited parties
					for(Map.Entry<String, BPParty> party : plugin.partyMap.entrySet()) { //iterates through all parties
						if(party.getValue().getInvites().contains(player.getUniqueId())) { //checks if there is an invite for the player
							invitedParties.add(party.getKey()); //adds the party to the list 
						}
					}

					String msgToSend = "";

					if(invitedParties.size() > 0) { //if invites exist, create a message of party invites for the player
						for(String invitedParty : invitedParties) {
							msgToSend = msgToSend + ", " + invitedParty;
						}
						// substring(2) drops the leading ", ", for example ", A, B" becomes "A,
						// B".
						msgToSend = "Party Invites From: " + msgToSend.substring(2, msgToSend.length());
					} else {
						msgToSend = "No Invites Currently!"; //if no invites create a different message
					}
					player.sendMessage(ChatColor.GOLD + "[BetterPlayers] " + msgToSend); //send the message back to the player
					return true; //ends method

				} else {
					player.sendMessage(ChatColor.GOLD + "[BetterPlayers] No Invites Currently!");
					return true;
				}

			}
			/*
			 * Unknown sub command
			 */
			else {
				player.sendMessage(ChatColor.RED + "[BetterParty] Unknown Command! Run \"/bparty ?\" for a list of commands!");
				return true;
			}

			/*
			 * Sub commands that did not finish above end up here
			 */
			player.sendMessage(ChatColor.RED + "[BetterParty] You are missing a command! Run \"/bparty ?\" for a list of commands!");
			return true;
		} else {

			// Any non-player sender, such as the console, ends here.
			sender.sendMessage(ChatColor.RED + "[BetterParty] You fake!!!");
			return true;

		}

	}

}
