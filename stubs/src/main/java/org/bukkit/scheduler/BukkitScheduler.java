// Stand-in for Bukkit's scheduler: repeating tasks run by the stand-in server's ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final List<long[]> times = new ArrayList<>();
	private final List<Runnable> tasks = new ArrayList<>();
	private long tick;

	/** Runs the task after delay ticks, then every period ticks; returns its id. */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		times.add(new long[] {tick + Math.max(delay, 1), Math.max(period, 1)});
		tasks.add(task);
		return tasks.size();
	}

	/** One server tick: every task that is due runs. */
	public void tick() {
		tick++;
		for (int i = 0; i < tasks.size(); i++) {
			long[] time = times.get(i);
			if (time[0] <= tick) {
				time[0] += time[1];
				tasks.get(i).run();
			}
		}
	}
}
