// Stand-in for the server's scheduler: a task runs once the server has advanced its delay in ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class TickScheduler implements BukkitScheduler {
	private final List<BukkitTask> tasks = new ArrayList<BukkitTask>();
	private long currentTick;

	@Override
	public synchronized int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		this.tasks.add(new BukkitTask(this.currentTick + delay, task));
		return this.tasks.size();
	}

	@Override
	public synchronized BukkitTask runTask(Plugin plugin, Runnable task) {
		BukkitTask scheduled = new BukkitTask(this.currentTick, task);
		this.tasks.add(scheduled);
		return scheduled;
	}

	/**
	 * Advances the server, running each task that falls due on the way; a task's exception is printed
	 * @param ticks - the number of ticks
	 */
	public void tick(long ticks) {
		for (long i = 0; i < ticks; i++) {
			List<BukkitTask> due = new ArrayList<BukkitTask>();
			synchronized (this) {
				this.currentTick++;
				for (Iterator<BukkitTask> it = this.tasks.iterator(); it.hasNext();) {
					BukkitTask task = it.next();
					if (task.due <= this.currentTick) {
						due.add(task);
						it.remove();
					}
				}
			}
			for (BukkitTask task : due) {
				try {
					task.task.run();
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
