// Bukkit API stand-in: a task run later or repeatedly on a timer; one tick is 50 ms.
package org.bukkit.scheduler;

import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    private static final Timer TIMER = new Timer("scheduler", true);
    private TimerTask task;

    /**
     * plugin is ignored. The task runs on the timer thread, not Bukkit's main thread, and a second
     * scheduling is allowed where Bukkit throws IllegalStateException.
     */
    public void runTaskLater(JavaPlugin plugin, long delay) {
        TIMER.schedule(task(), delay * 50);
    }

    public void runTaskTimerAsynchronously(JavaPlugin plugin, long delay, long period) {
        TIMER.schedule(task(), delay * 50, period * 50);
    }

    public void cancel() {
        task.cancel();
    }

    private TimerTask task() {
        return task = new TimerTask() {
            @Override
            public void run() {
                try {
                    BukkitRunnable.this.run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        };
    }
}
