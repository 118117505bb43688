package de.zalravik.plugins.alwaysclearweather.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.weather.WeatherChangeEvent;

/**
 * Cancels any change whose target state is rain, so the current weather stays as it is.
 */
public class WeatherChangeListener implements Listener {

    @EventHandler
    public void onWeatherChange(WeatherChangeEvent e) {
        // Only rain starting is cancelled; rain stopping is let through, so the world turns clear.
        if (e.toWeatherState()) {
            e.setCancelled(true);
        }
    }

}
