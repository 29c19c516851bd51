// Stand-in for the Minecraft server's console: started in a folder that holds plugins/*.jar, it loads
// and enables them, then plays what players do from standard input, a line at a time:
//   join NAME | quit NAME | NAME /label args... | NAME tab /label args... | NAME text... |
//   console /label args... | console tab /label args... | tick N | stop
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class ConsoleServer {

	private ConsoleServer() {
	}

	/**
	 * Runs the server until "stop" or the end of input, then disables every plug-in and exits
	 * @param args - unused
	 */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars != null) {
			Arrays.sort(jars);
			for (File jar : jars) {
				try {
					server.loadPlugin(jar);
				} catch (Exception e) {
					System.out.println("Could not load " + jar + ":");
					e.printStackTrace(System.out);
				}
			}
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			int space = line.indexOf(' ');
			if (space < 0) {
				continue;
			}
			String word = line.substring(0, space);
			String rest = line.substring(space + 1);
			if (word.equals("join")) {
				server.join(rest.trim());
			} else if (word.equals("tick")) {
				server.getScheduler().tick(Long.parseLong(rest.trim()));
			} else if (word.equals("console") && rest.startsWith("tab ")) {
				tab(server, server.getConsoleSender(), rest.substring(4));
			} else if (word.equals("console")) {
				server.dispatchCommand(server.getConsoleSender(), rest);
			} else {
				String name = word.equals("quit") ? rest.trim() : word;
				Player player = server.getPlayer(name);
				if (player == null) {
					System.out.println(name + " is not online");
				} else if (word.equals("quit")) {
					server.quit(player);
				} else if (rest.startsWith("tab ")) {
					tab(server, player, rest.substring(4));
				} else if (rest.startsWith("/")) {
					server.dispatchCommand(player, rest);
				} else {
					server.chat(player, rest);
				}
			}
		}
		server.stop();
		System.exit(0);
	}

	/**
	 * Prints the suggestions for a line, or the exception that the plug-in threw
	 * @param server - the server
	 * @param sender - a player or the console
	 * @param line - the line typed so far
	 */
	private static void tab(Server server, CommandSender sender, String line) {
		try {
			System.out.println("[" + sender.getName() + "] tab: " + server.tabComplete(sender, line));
		} catch (RuntimeException e) {
			e.printStackTrace(System.out);
		}
	}
}
