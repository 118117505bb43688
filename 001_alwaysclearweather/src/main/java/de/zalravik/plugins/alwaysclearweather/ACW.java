package de.zalravik.plugins.alwaysclearweather;

import de.zalravik.plugins.alwaysclearweather.listener.ThunderChangeListener;
import de.zalravik.plugins.alwaysclearweather.listener.WeatherChangeListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * ACW is the main class for the "AlwaysClearWeather" Plugin
 */
public class ACW extends JavaPlugin{
    
    @Override
    public void onEnable() {
        // Registration happens on enable, not in the constructor, because the plugin manager only
        // accepts listeners from an enabled plugin.
        init();   
    }

    /**
     * Main function to call all functions needed for this Plugin to work
     */
    private void init() {
        PluginManager pm = Bukkit.getPluginManager();
        
        registerListener(pm);
    }

    /**
     * Function to register the Listeners needed for this plugin to work correctly
     * @param pm the plugin manager to register the listeners with
     */
    private void registerListener(PluginManager pm) {
        // Each listener is registered with this plugin as owner, so Bukkit drops both when the
        // plugin is disabled; nothing here unregisters them by hand.
        pm.registerEvents(new WeatherChangeListener(), this);
        pm.registerEvents(new ThunderChangeListener(), this);
    }
    
    
}
