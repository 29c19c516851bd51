// Stand-in for the Bukkit API: runs plug-ins' tasks on the server's ticks (20 a second).
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
	/**
	 * @param plugin - the plug-in that owns the task
	 * @param task - the task
	 * @param delay - the ticks to wait
	 * @return the task's id
	 */
	int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);

	/**
	 * @param plugin - the plug-in that owns the task
	 * @param task - the task, run on the next tick
	 * @return the scheduled task
	 */
	BukkitTask runTask(Plugin plugin, Runnable task);
}
