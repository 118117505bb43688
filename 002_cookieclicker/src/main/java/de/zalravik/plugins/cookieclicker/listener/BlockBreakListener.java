/*
 * Keeps registered cookie blocks from being broken. Any break of a block where a cookie is
 * registered is cancelled. Only players allowed to use the remove command are told about it.
 */
package de.zalravik.plugins.cookieclicker.listener;

import de.zalravik.plugins.cookieclicker.CookieClicker;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreakListener implements Listener {

    @EventHandler
    public void onBlockBreak(BlockBreakEvent e) {
        // Compares world name and block coordinates, so a break anywhere inside the cookie block
        // matches.
        if (CookieClicker.getCookieManager().getCookieFromLocation(e.getBlock().getLocation()) != null) {
            e.setCancelled(true);
            if (e.getPlayer().hasPermission("cookieclicker.command.remove"))
                e.getPlayer().sendMessage(CookieClicker.getInstance().getPrefix() + "§cUse §e/cc remove §cto remove a cookie.");
        }
    }

}
