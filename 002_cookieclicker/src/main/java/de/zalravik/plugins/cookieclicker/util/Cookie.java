/*
 * Pairs a cookie block's location with its config key, such as "c3". Neither field has a setter.
 */
package de.zalravik.plugins.cookieclicker.util;

import org.bukkit.Location;

public class Cookie {

    private Location location;
    private String id;

    public Cookie(Location location, String id) {
        this.location = location;
        this.id = id;
    }

    public Location getLocation() {
        return location;
    }

    public String getId() {
        return id;
    }

}
