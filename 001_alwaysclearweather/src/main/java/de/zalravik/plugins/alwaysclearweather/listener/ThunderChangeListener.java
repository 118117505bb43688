package de.zalravik.plugins.alwaysclearweather.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.weather.ThunderChangeEvent;

/**
 * Keeps thunder from starting; events that end thunder pass through unchanged.
 */
public class ThunderChangeListener implements Listener {

    @EventHandler
    public void onThunderChange(ThunderChangeEvent e) {
        // Only thunder starting is cancelled; thunder stopping is let through.
        if (e.toThunderState()) {
            e.setCancelled(true);
        }
    }

}
