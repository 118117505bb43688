// Stand-in for the Bukkit API: an event type's handlers; the stand-in's PluginManager keeps them itself.
package org.bukkit.event;

public class HandlerList {
}
