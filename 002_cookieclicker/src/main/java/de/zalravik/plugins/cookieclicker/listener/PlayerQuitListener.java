package de.zalravik.plugins.cookieclicker.listener;

import de.zalravik.plugins.cookieclicker.CookieClicker;

import java.io.IOException;
import java.sql.SQLException;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuitListener implements Listener {

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        Player p = e.getPlayer();

        // The same as onDisable does for each player online: save the clicks, hide and drop the
        // hologram, then forget the player.
        try {
            CookieClicker.getCookieManager().saveClicks(p);
            // A player without a hologram skips straight to being forgotten below.
            if (CookieClicker.getInstance().getHolograms().containsKey(p)) {
                CookieClicker.getInstance().getHolograms().get(p).hidePlayer(p);
                CookieClicker.getInstance().getHolograms().remove(p);
            }
        } catch (IOException | SQLException e1) {
            e1.printStackTrace();
        }
        // This runs even when saving threw, so a quitting player is always dropped from the cookie
        // manager.
        CookieClicker.getCookieManager().removePlayer(p);
    }

}
