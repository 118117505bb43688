package de.zalravik.plugins.alwaysclearweather;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.event.weather.ThunderChangeEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.junit.jupiter.api.Test;

class ACWTest {

    @Test
    void rainAndThunderStartingAreCancelledStoppingIsNot() throws Exception {
        Server.start("v1_13_R2").load(getClass().getClassLoader());
        WeatherChangeEvent rain = new WeatherChangeEvent(true);
        WeatherChangeEvent clear = new WeatherChangeEvent(false);
        ThunderChangeEvent thunder = new ThunderChangeEvent(true);
        ThunderChangeEvent calm = new ThunderChangeEvent(false);
        Bukkit.getPluginManager().callEvent(rain);
        Bukkit.getPluginManager().callEvent(clear);
        Bukkit.getPluginManager().callEvent(thunder);
        Bukkit.getPluginManager().callEvent(calm);
        assertTrue(rain.isCancelled());
        assertFalse(clear.isCancelled());
        assertTrue(thunder.isCancelled());
        assertFalse(calm.isCancelled());
    }
}
