// Bukkit API stand-in: hands each event to the @EventHandler methods whose parameter type fits it.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.put(listener, plugin);
    }

    public void callEvent(Event event) {
        for (Listener listener : listeners.keySet()) {
            for (Method method : listener.getClass().getMethods()) {
                // Only public handlers are found, and they run in registration order; Bukkit also
                // finds private ones, sorts them by priority and honours ignoreCancelled.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void disablePlugin(JavaPlugin plugin) {
        plugin.onDisable();
        listeners.values().removeIf(owner -> owner == plugin);
    }
}
