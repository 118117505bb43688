/*
 * Turns a configured click on a registered cookie head into a counted click with feedback. The
 * clicked block must be a skull with a cookie at its location. A cancellable CookieClickEvent runs
 * first. If it is not cancelled, the click is added to the in-memory count and the player gets a
 * sound, a message, a particle and then a CookieClickedEvent. The message goes out in one of five
 * configured ways. For holograms, the plugin keeps one display per player in a shared map and
 * picks the implementation from the server version string.
 */
package de.zalravik.plugins.cookieclicker.listener;

import de.zalravik.plugins.cookieclicker.CookieClicker;
import de.zalravik.plugins.cookieclicker.events.CookieClickEvent;
import de.zalravik.plugins.cookieclicker.events.CookieClickedEvent;
import de.zalravik.plugins.cookieclicker.hologram.Hologram;
import de.zalravik.plugins.cookieclicker.hologram.Hologram_1_10_R1;
import de.zalravik.plugins.cookieclicker.hologram.Hologram_1_11_R1;
import de.zalravik.plugins.cookieclicker.hologram.Hologram_1_12_R1;
import de.zalravik.plugins.cookieclicker.hologram.Hologram_1_13_R1;
import de.zalravik.plugins.cookieclicker.hologram.Hologram_1_13_R2;
import de.zalravik.plugins.cookieclicker.hologram.Hologram_1_8_R1;
import de.zalravik.plugins.cookieclicker.hologram.Hologram_1_8_R2;
import de.zalravik.plugins.cookieclicker.hologram.Hologram_1_8_R3;
import de.zalravik.plugins.cookieclicker.hologram.Hologram_1_9_R1;
import de.zalravik.plugins.cookieclicker.hologram.Hologram_1_9_R2;
import de.zalravik.plugins.cookieclicker.util.Cookie;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerInteractListener implements Listener {

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e) {
        Player p = e.getPlayer();

        // Only the configured click action counts. Clicks in the air have no clicked block and are
        // skipped here.
        if (e.getAction().equals(CookieClicker.getInstance().getAction()) && e.getClickedBlock() != null) {
            // Only skull blocks go on to the cookie lookup, which scans every registered cookie.
            if (e.getClickedBlock().getType().equals(Material.SKULL)) {
                Block b = e.getClickedBlock();
                Cookie cookie = CookieClicker.getCookieManager().getCookieFromLocation(b.getLocation());

                if (cookie != null) {
                    // The event carries the count before this click. At 4 stored clicks, listeners
                    // see 4.
                    CookieClickEvent event = new CookieClickEvent(p, cookie, CookieClicker.getCookieManager().getClicks(p));
                    Bukkit.getPluginManager().callEvent(event);

                    // A cancelled event skips the count, the sound, the message, the particle and
                    // the clicked event.
                    if (!event.isCancelled()) {
                        CookieClicker.getCookieManager().addClick(p);
                        // Element 0 of the sound setting must be a Sound and element 1 a Float.
                        // Otherwise the casts throw ClassCastException.
                        p.playSound(b.getLocation(), (Sound) CookieClicker.getInstance().getSound()[0], 1.0F, (float) CookieClicker.getInstance().getSound()[1]);

                        String msgType = CookieClicker.getInstance().getMessageType();
                        // The count is read after addClick, so it includes this click. With 4
                        // earlier clicks, "&aCookies: %COOKIES%" becomes "§aCookies: 5".
                        String msg = CookieClicker.getInstance().getMessage().replace("&", "§").replace("%COOKIES%", String.valueOf(CookieClicker.getCookieManager().getClicks(p)));

                        // Message types are matched ignoring case. Any other type shows no
                        // message, but the particle and clicked event still follow.
                        if (msgType.equalsIgnoreCase("title")) {
                            // Passed as fadeIn 0, duration 20 and fadeOut 20.
                            CookieClicker.getInstance().getTitle().send(p, msg, "", 0, 20, 20);
                        } else if (msgType.equalsIgnoreCase("subtitle")) {
                            CookieClicker.getInstance().getTitle().send(p, "", msg, 0, 20, 20);
                        } else if (msgType.equalsIgnoreCase("actionbar")) {
                            CookieClicker.getInstance().getActionBar().sendToPlayer(p, msg);
                        } else if (msgType.equalsIgnoreCase("chat")) {
                            p.sendMessage(msg);
                        } else if (msgType.equalsIgnoreCase("hologram")) {
                            String ver = CookieClicker.getInstance().getVersion();

                            // Each player has at most one hologram. The old one is hidden and
                            // dropped so displays don't pile up over the head.
                            if (CookieClicker.getInstance().getHolograms().containsKey(p)) {
                                CookieClicker.getInstance().getHolograms().get(p).hidePlayer(p);
                                CookieClicker.getInstance().getHolograms().remove(p);
                            }

                            String[] text = new String[]{msg};
                            // Adding 0.5 on each axis puts the text at the block's centre.
                            Location loc = b.getLocation().add(0.5, 0.5, 0.5);
                            Hologram holo = null;

                            // The server version string picks the matching hologram build,
                            // ignoring case.
                            if (ver.equalsIgnoreCase("v1_8_R1")) {
                                holo = new Hologram_1_8_R1(text, loc);
                            } else if (ver.equalsIgnoreCase("v1_8_R2")) {
                                holo = new Hologram_1_8_R2(text, loc);
                            } else if (ver.equalsIgnoreCase("v1_8_R3")) {
                                holo = new Hologram_1_8_R3(text, loc);
                            } else if (ver.equalsIgnoreCase("v1_9_R1")) {
                                holo = new Hologram_1_9_R1(text, loc);
                            } else if (ver.equalsIgnoreCase("v1_9_R2")) {
                                holo = new Hologram_1_9_R2(text, loc);
                            } else if (ver.equalsIgnoreCase("v1_10_R1")) {
                                holo = new Hologram_1_10_R1(text, loc);
                            } else if (ver.equalsIgnoreCase("v1_11_R1")) {
                                holo = new Hologram_1_11_R1(text, loc);
                            } else if (ver.equalsIgnoreCase("v1_12_R1")) {
                                holo = new Hologram_1_12_R1(text, loc);
                            } else if (ver.equalsIgnoreCase("v1_13_R1")) {
                                holo = new Hologram_1_13_R1(text, loc);
                            } else if (ver.equalsIgnoreCase("v1_13_R2")) {
                                holo = new Hologram_1_13_R2(text, loc);
                            }

                            CookieClicker.getInstance().getHolograms().put(p, holo);
                            // Only the clicking player sees it, and only for 20 ticks.
                            holo.showPlayerTemp(p, 20);
                        }
                        // One particle, centred on the block and 0.7 above its base.
                        CookieClicker.getInstance().getParticleAPI().sendEffect(CookieClicker.getInstance().getParticle(), p, e.getClickedBlock().getLocation().add(0.5, 0.7, 0.5), 1);

                        // Carries the count after the click, for example 5 where the earlier event
                        // carried 4.
                        CookieClickedEvent clickedEvent = new CookieClickedEvent(p, cookie, CookieClicker.getCookieManager().getClicks(p));
                        Bukkit.getPluginManager().callEvent(clickedEvent);
                    }
                }
            }
        }
    }

}
