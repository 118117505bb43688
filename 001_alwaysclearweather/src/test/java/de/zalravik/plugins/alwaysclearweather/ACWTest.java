/*
 * Fires rain-start, thunder-start, rain-stop and thunder-stop events through the plugin manager,
 * in that order, and checks that only the two start events come back cancelled.
 */
package de.zalravik.plugins.alwaysclearweather;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.weather.ThunderChangeEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.junit.jupiter.api.Test;

class ACWTest {

    @Test
    void rainAndThunderStartingAreCancelledStoppingIsNot() throws Exception {
        Server.start("v1_13_R2").load(getClass().getClassLoader());
        Event[] events = {new WeatherChangeEvent(true), new ThunderChangeEvent(true), new WeatherChangeEvent(false), new ThunderChangeEvent(false)};
        for (int i = 0; i < events.length; i++) {
            Bukkit.getPluginManager().callEvent(events[i]);
            // i < 2 holds for indices 0 and 1, the two start events, and fails for 2 and 3, the
            // stop events.
            assertEquals(i < 2, ((Cancellable) events[i]).isCancelled());
        }
    }
}
