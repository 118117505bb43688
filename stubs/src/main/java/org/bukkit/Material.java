// Bukkit API stand-in: a constant that the plug-ins or their default config name.
package org.bukkit;

public enum Material {
    SKULL, AIR
}
