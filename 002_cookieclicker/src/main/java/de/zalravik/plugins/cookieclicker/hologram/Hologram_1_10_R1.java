/*
 * Builds an invisible armor stand for each text line, each showing its line as a visible name, and
 * shows or hides the whole stack for a player by sending spawn and destroy packets to that
 * player's connection. The stands are not added to the world here, so only players who were sent
 * the spawn packets see them.
 */
package de.zalravik.plugins.cookieclicker.hologram;

import de.zalravik.plugins.cookieclicker.CookieClicker;

import net.minecraft.server.v1_10_R1.EntityArmorStand;
import net.minecraft.server.v1_10_R1.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_10_R1.PacketPlayOutSpawnEntityLiving;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_10_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Hologram_1_10_R1 implements Hologram {

    /**
     * One stand per line, in text order; hidePlayer destroys them by the ids they got here.
     */
    private EntityArmorStand[] stands;

    public Hologram_1_10_R1(String[] text, Location loc) {
        stands = new EntityArmorStand[text.length];
        for (int i = 0; i < text.length; i++) {
            stands[i] = new EntityArmorStand(((CraftWorld) loc.getWorld()).getHandle());
            // Lines step down 0.25 blocks: three lines at y = 64.0 sit at 64.0, 63.75 and 63.5.
            stands[i].setLocation(loc.getX(), loc.getY() - i * 0.25D, loc.getZ(), 0.0F, 0.0F);
            stands[i].setCustomName(text[i]);
            stands[i].setCustomNameVisible(true);
            stands[i].setInvisible(true);
        }
    }

    /**
     * Each call schedules its own hide after the given ticks, so a second call does not extend the
     * first.
     */
    @Override
    public void showPlayerTemp(final Player p, int ticks) {
        showPlayer(p);
        new BukkitRunnable() {
            public void run() {
                hidePlayer(p);
            }
        }.runTaskLater(CookieClicker.getInstance(), ticks);
    }

    @Override
    public void showAllTemp(Player p, int ticks) {
        for (Player all : Bukkit.getOnlinePlayers()) {
            showPlayerTemp(all, ticks);
        }
    }

    @Override
    public void showPlayer(Player p) {
        for (EntityArmorStand stand : stands) {
            ((CraftPlayer) p).getHandle().playerConnection.sendPacket(new PacketPlayOutSpawnEntityLiving(stand));
        }
    }

    @Override
    public void hidePlayer(Player p) {
        for (EntityArmorStand stand : stands) {
            ((CraftPlayer) p).getHandle().playerConnection.sendPacket(new PacketPlayOutEntityDestroy(stand.getId()));
        }
    }

    @Override
    public void showAll() {
        for (Player p : Bukkit.getOnlinePlayers()) {
            showPlayer(p);
        }
    }

    @Override
    public void hideAll() {
        for (Player p : Bukkit.getOnlinePlayers()) {
            hidePlayer(p);
        }
    }
}
