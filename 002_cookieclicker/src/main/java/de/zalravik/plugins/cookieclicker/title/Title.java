/*
 * Contract for sending a title and subtitle with timing to one player.
 */
package de.zalravik.plugins.cookieclicker.title;

import org.bukkit.entity.Player;

public interface Title {
    public void send(Player p, String title, String subTitle, int fadeIn, int duration, int fadeOut);
}
