/*
 * Abstracts sending action-bar text to one player or every online player.
 */
package de.zalravik.plugins.cookieclicker.actionbar;

import org.bukkit.entity.Player;

public interface ActionBar {
    void sendToPlayer(Player p, String text);
    void sendToAll(String text);
}
