/*
 * Supplies tab completions for /bparty, shaped by the sender's role in the plugin's shared
 * partyMap. With one argument it offers base subcommands plus member, admin and owner ones,
 * filtered by what was typed. With two arguments it suggests names, colors or players for the
 * chosen subcommand, or returns a single colored hint or error line as the only entry. Other
 * argument counts, senders that are not players and other commands get an empty list.
 */
package us.jalnerio.betterparty;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class BPCompleter implements TabCompleter {
	
	BPMain plugin;
	
	/**
	 * Constructor, sets plugin instance
	 * @param plugin - this plugin's instance
	 */
	public BPCompleter(BPMain plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Runs when the player uses the tab completer, provides the tooltips for commands
	 * @param sender - Player or Console Sender
	 * @param cmd - The command (/bparty)
	 * @param alias - /bparty
	 * @param args - given arguments
	 */
	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args){
		
		if (cmd.getName().equalsIgnoreCase("bparty")) {
			String[] cmds;
			
			// Only players can be in a party, so any other sender, such as the console, gets no
			// completions.
			if (!(sender instanceof Player)) {
				return new ArrayList<String>();
			}
			Player player = (Player) sender;
			
			switch (args.length) {
			case 1:
				
				LinkedList<String> availableCommands = new LinkedList<String>();
				// "?" is offered alongside "help" as a base command that every player sees,
				// whether or not they are in a party.
				cmds = new String[]{"create", "myinvites", "join", "help", "?"};
				
				for (String c : cmds) {
					availableCommands.add(c);
				}
				
				String[] adminCmds = new String[]{"invite", "kick", "setcolor", "setprefix"};
				
				// Commands are added once per matching party, so a sender who matches more than
				// one party sees repeated entries.
				for (Map.Entry<String, BPParty> p : plugin.partyMap.entrySet()) {
					if (p.getValue().isMember(player)) {
						availableCommands.add("info");
						availableCommands.add("leave");
					}
					if (p.getValue().isAdmin(player)) {
						for (String aCmd : adminCmds) {
							availableCommands.add(aCmd);
						}
					}
					// Ownership is compared by UUID on its own, separately from the member and
					// admin checks above.
					if (p.getValue().getPartyOwner().equals(player.getUniqueId())) {
						availableCommands.add("demote");
						availableCommands.add("promote");
						availableCommands.add("setname");
						availableCommands.add("transfer");
						availableCommands.add("disband");
					}
				}
				
				LinkedList<String> matchingCmds = new LinkedList<String>();
				
				for (String c : availableCommands) {
					// The prefix match is case-sensitive, and an empty first argument keeps every
					// entry.
					if (c.startsWith(args[0])) {
					matchingCmds.add(c);
					}
				}
				
				return matchingCmds;
			case 2:
				List<String> options;
				
				if (args[0].equalsIgnoreCase("create")) {
					// Parties are checked in map order, so a taken name found before the sender's
					// own party returns the taken message rather than the already-in-a-party
					// result.
					for (Map.Entry<String, BPParty> p : plugin.partyMap.entrySet()) {
						if (p.getValue().isMember(player)) {
							options = new ArrayList<String>();
							// The warning goes to chat only while zero or one character of the
							// name is typed, so it is not repeated on every later keystroke.
							if (args[1].length() <= 1) {
								sender.sendMessage(ChatColor.RED + "You are already in a party! You must leave or disband it!");
							}
							return options;
						}
						if (p.getKey().equalsIgnoreCase(args[1])) {
							options = new ArrayList<String>();
							options.add(ChatColor.RED + "This party name is taken!!");
							return options;
						}
					}
					options = new ArrayList<String>();
					// With no conflict, the hint text itself is returned as the single completion.
					options.add(ChatColor.GREEN + "Your New Party Name");
					return options;
				}
				
				if (args[0].equalsIgnoreCase("setcolor") || args[0].equalsIgnoreCase("setname") || args[0].equalsIgnoreCase("setprefix")) {
					// The sender's own party decides between suggestions and the admin-only message.
					for (Map.Entry<String, BPParty> party : plugin.partyMap.entrySet()) {
						if (!party.getValue().isMember(player)) continue;

						if (party.getValue().isAdmin(player)) {
							if (args[0].equalsIgnoreCase("setcolor")) {
								String[] colors = new String[]{"white", "aqua", "dark_aqua", "blue", "dark_blue", "green", "dark_green", "red", "dark_red", "purple", "dark_purple", "yellow", "gold"};
								List<String> availCols = new ArrayList<String>();
								
								for (String c : colors) {
									if (c.startsWith(args[1])) {
									availCols.add(c);
									}
								}
								
								return availCols;
							}
							if (args[0].equalsIgnoreCase("setname")) {
								// Uses the same case-insensitive check against every existing key,
								// the sender's own party name included.
								for (Map.Entry<String, BPParty> p : plugin.partyMap.entrySet()) {
									if (p.getKey().equalsIgnoreCase(args[1])) {
										options = new ArrayList<String>();
										options.add(ChatColor.RED + "This party name is taken!!");
										return options;
									}
								}
								options = new ArrayList<String>();
								options.add(ChatColor.GREEN + "Your New Party Name");
								return options;
							}
							if (args[0].equalsIgnoreCase("setprefix")) {
								options = new ArrayList<String>();
								options.add(ChatColor.GREEN + "Choose a new prefix for your party chat.");
								return options;
							}
						} else {
							options = new ArrayList<String>();
							options.add(ChatColor.RED + "Only admins or owners can do that!");
							return options;
						}
					}
					// Reached only when no party in partyMap has the sender as a member.
					options = new ArrayList<String>();
					options.add(ChatColor.RED + "You are not in a party!");
					return options;
				}
				
				if (args[0].equalsIgnoreCase("join")) {
					List<String> parties = new ArrayList<String>();
					
					for (Map.Entry<String, BPParty> p : plugin.partyMap.entrySet()) {
						// Only parties whose invite list holds the sender's UUID are offered, then
						// filtered below by a case-sensitive prefix.
						if (p.getValue().getInvites().contains(player.getUniqueId())) {
							parties.add(p.getKey());
						}
					}
					if (parties.size() > 0) {
						options = new ArrayList<String>();
						for (String party : parties) {
							if (party.startsWith(args[1])) {
								options.add(party);
							}
						}
						return options;
					}
					// With no invites the list holds just this error line, while invites that
					// match none of the typed text return the empty filtered list instead.
					parties.add(ChatColor.RED + "You haven't been invited to any parties!");
					return parties;
				}
				
				if (args[0].equalsIgnoreCase("kick") || args[0].equalsIgnoreCase("promote") || args[0].equalsIgnoreCase("demote")) {
					if (plugin.partyMap != null) {
						for (Map.Entry<String, BPParty> party : plugin.partyMap.entrySet()) {
							if (!party.getValue().isMember(player)) continue;

							if (party.getValue().isAdmin(player)) {
								List<String> matches = new ArrayList<String>();
								
								// Suggests online party members whose names start with the typed
								// text; offline UUIDs resolve to null and are skipped.
								for (UUID pUUID : party.getValue().partyMembers) {
									Player ply = Bukkit.getPlayer(pUUID);
									
									if (ply != null) {
										if (ply.getName().startsWith(args[1])) {
											matches.add(ply.getName());
										}
									}
								}
								return matches;
							} else {
								options = new ArrayList<String>();
								options.add(ChatColor.RED + "Only Admins and Owners Can Kick!");
								return options;
							}
						}
					}
					options = new ArrayList<String>();
					options.add(ChatColor.RED + "You are not part of a party!");
					return options;
				}
				
				if (args[0].equalsIgnoreCase("invite")) {
					if (plugin.partyMap != null) {
						for (Map.Entry<String, BPParty> party : plugin.partyMap.entrySet()) {
							if (!party.getValue().isMember(player)) continue;

							if (party.getValue().isAdmin(player)) {
								List<String> players = new ArrayList<String>();
								for (Player ply : Bukkit.getServer().getOnlinePlayers()) {
									// Online players are offered only if they are neither invited
									// to nor listed in the sender's party, e.g. typing "Al" shows
									// online non-members whose names begin with "Al".
									if (!party.getValue().getInvites().contains(ply.getUniqueId()) && !party.getValue().getPartyMembers().contains(ply.getUniqueId())) {
										if (ply.getName().startsWith(args[1])) {
											players.add(ply.getName());
										}
									}
								}
								return players;
							}
							options = new ArrayList<String>();
							options.add(ChatColor.RED + "You must be an Admin or Owner to invite!");
							return options;
						}
					}
					options = new ArrayList<String>();
					options.add(ChatColor.RED + "You are not in a party!");
					return options;
				}
			// A second argument that matches none of the subcommands above falls through to here
			// and gets an empty list.
			case 3:
				return new ArrayList<String>();	
			}
		}
		// Reached for other commands and for zero or more than three arguments.
		return new ArrayList<String>();
	}
}
