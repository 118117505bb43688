// Bukkit API stand-in: an event type's handlers, which the PluginManager keeps itself.
package org.bukkit.event;

public class HandlerList {
}
