/*
 * Saves a BPParty to a JSON file and reads one back with json-simple, under a "storage" folder
 * inside the plugin's data folder. Each file holds the name, owner, prefix and color as strings,
 * plus arrays of UUID strings for admins, invites and members. Both methods find their file
 * through storageFile. IOException and ParseException are printed rather than thrown, so the
 * caller gets no signal that a read or write failed.
 */
package us.jalnerio.betterparty.utils;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.util.List;
import java.util.UUID;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import us.jalnerio.betterparty.BPMain;
import us.jalnerio.betterparty.BPParty;

public class BPJsonUtil {
	/**
	 * Reassigned on each save and closed in the finally block of writePartyToJSON.
	 */
	private static FileWriter file;
	
	/**
	 * Resolves fileName inside the storage folder and rejects any canonical path that leaves it;
	 * "../x.json" resolves to the data folder itself and throws. The folder is not created here.
	 */
	private static File storageFile(BPMain plugin, String fileName) throws IOException {
		File storage = new File(plugin.getDataFolder(), "storage");
		File target = new File(storage, fileName);
		if (!target.getCanonicalPath().startsWith(storage.getCanonicalPath() + File.separator)) {
			throw new IOException("Party file is not inside the storage folder: " + fileName);
		}
		return target;
	}
	
	public static void readJSONToParty(BPParty party, BPMain plugin, String fileName) {
		JSONParser parser = new JSONParser();
		// try-with-resources closes the reader whether parsing succeeds or not.
		try (Reader reader = new FileReader(storageFile(plugin, fileName))) {
			JSONObject obj = (JSONObject) parser.parse(reader);
			
			/* Always populated */
			party.setPartyName((String) obj.get("name"));
			// A missing or malformed owner makes UUID.fromString throw an unchecked exception,
			// which escapes this method.
			party.setPartyOwner(UUID.fromString((String) obj.get("owner")));
			party.setPrefix((String) obj.get("prefix"));
			// The color string is stored as read; getChatColor later maps any unknown name to
			// white.
			party.setChatColor((String) obj.get("color"));
			
			// A missing or empty array is skipped, leaving that list as it was.
			JSONArray partyAdmins = (JSONArray) obj.get("party_admins");
			
			/* Add all Party Admins */
			if (partyAdmins != null && partyAdmins.size() > 0) {
				for (int i = 0; i < partyAdmins.size(); i++) {
					party.addPartyAdmin(UUID.fromString((String) partyAdmins.get(i)));
				}
			}
			
			// Invites load before members, so createInvite's membership check only sees members
			// already in the party.
			JSONArray partyInvites = (JSONArray) obj.get("party_invites");
			
			/* Add all Invites */
			if (partyInvites != null && partyInvites.size() > 0) {
				for (int i = 0; i < partyInvites.size(); i++) {
					party.createInvite(UUID.fromString((String) partyInvites.get(i)));
				}
			}

			JSONArray partyMembers = (JSONArray) obj.get("party_members");
			
			/* Add all Party Members */
			if (partyMembers != null && partyMembers.size() > 0) {
				for (int i = 0; i < partyMembers.size(); i++) {
					party.addPartyMember(UUID.fromString((String) partyMembers.get(i)));
				}
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	

	public static void writePartyToJSON(BPParty party, BPMain plugin) {
		JSONObject obj = new JSONObject();

		List<UUID> partyAdmins = party.getPartyAdmins();
		UUID partyOwner = party.getPartyOwner();
		List<UUID> partyMembers = party.getPartyMembers();
		List<UUID> invites = party.getInvites();
		String partyName = party.getPartyName();
		String prefix = party.getPrefix();
		
		obj.put("name", partyName);
		obj.put("owner", partyOwner.toString());
		obj.put("prefix", prefix);
		// The color is written from the ChatColor name in lowercase, so a stored "purple" is saved
		// back as "light_purple" and an unknown name as "white"; a null color fails here.
		obj.put("color", party.getChatColor().name().toLowerCase());
		
		/* Add all party Admins */
		JSONArray jsonAdmins = new JSONArray();
		if (partyAdmins != null && partyAdmins.size() > 0) {
			for (UUID admin : partyAdmins) {
				jsonAdmins.add(admin.toString());
			}
		}
		
		obj.put("party_admins", jsonAdmins);
		
		/* Add all party Invites */
		JSONArray jsonInvites = new JSONArray();
		if (invites != null && invites.size() > 0) {
			for (UUID invitee : invites) {
				jsonInvites.add(invitee.toString());
			}
		}
		
		obj.put("party_invites", jsonInvites);
		
		/* Add all party Members */
		JSONArray jsonMembers = new JSONArray();
		if (partyMembers != null && partyMembers.size() > 0) {
			for (UUID member : partyMembers) {
				jsonMembers.add(member.toString());
			}
		}
		
		obj.put("party_members", jsonMembers);
				
		/* Write JSON to file */
		try {
			// The file name comes from the party name with spaces and slashes turned into
			// underscores, so "My Party/2" is saved as "My_Party_2.json".
			BPJsonUtil.file = new FileWriter(storageFile(plugin, partyName.replace(" ", "_").replace("/", "_") + ".json"));
			// FileWriter opened without append replaces any earlier file of the same name with
			// this one JSON string.
			BPJsonUtil.file.write(obj.toJSONString());
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing flushes the buffered text to disk; without it the file could stay empty.
			try {
				if (file != null) {
					file.flush();
					file.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
