// Bukkit API stand-in: static access to the one running stand-in server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    static Server server;

    public static Server getServer() {
        return server;
    }

    public static PluginManager getPluginManager() {
        return server.pluginManager;
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    public static CommandSender getConsoleSender() {
        return server.console;
    }

    /**
     * Finds only the server's one world, whereas Bukkit searches every loaded world.
     */
    public static World getWorld(String name) {
        return server.world.getName().equals(name) ? server.world : null;
    }
}
