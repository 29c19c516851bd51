// Stand-in for the Bukkit API: a task that the scheduler holds.
package org.bukkit.scheduler;

public class BukkitTask {
	final long due;
	final Runnable task;

	/**
	 * @param due - the tick on which it runs
	 * @param task - what it runs
	 */
	public BukkitTask(long due, Runnable task) {
		this.due = due;
		this.task = task;
	}
}
