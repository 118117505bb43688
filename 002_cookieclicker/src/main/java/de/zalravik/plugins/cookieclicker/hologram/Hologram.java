/*
 * Contract for a floating text display that can be shown or hidden for one player or for everyone.
 */
package de.zalravik.plugins.cookieclicker.hologram;

import org.bukkit.entity.Player;

public interface Hologram {
    public void showPlayerTemp(Player p, int ticks);
    public void showAllTemp(Player p, int ticks);

    public void showPlayer(Player p);
    public void hidePlayer(Player p);
    public void showAll();
    public void hideAll();
}
