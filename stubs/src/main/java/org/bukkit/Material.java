// Stand-in for the Bukkit API: the constants the plug-ins and their default config name.
package org.bukkit;

public enum Material {
    SKULL, AIR
}
