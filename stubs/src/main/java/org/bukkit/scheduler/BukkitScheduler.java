// Stand-in of the Bukkit API: tasks wait for the server's next tick.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private List<Runnable> tasks = new ArrayList<>();

	/**
	 * Gives back no task, unlike Bukkit's BukkitTask.
	 */
	public void runTask(Plugin plugin, Runnable task){
		tasks.add(task);
	}
	public void tick(){
		List<Runnable> due = tasks;
		tasks = new ArrayList<>();
		due.forEach(Runnable::run);
	}
}
