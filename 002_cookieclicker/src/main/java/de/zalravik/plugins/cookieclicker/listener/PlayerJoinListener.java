package de.zalravik.plugins.cookieclicker.listener;

import de.zalravik.plugins.cookieclicker.CookieClicker;

import java.sql.SQLException;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();

        // Stored clicks are loaded on join so the count carries on. If the database fails, the
        // player starts from 0 in memory and nothing is saved over the stored count.
        try {
            CookieClicker.getCookieManager().loadPlayer(p);
        } catch (SQLException e1) {
            e1.printStackTrace();
        }
    }

}
