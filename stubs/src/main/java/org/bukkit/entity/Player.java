// Bukkit API stand-in: a player, with a UUID derived from the name and the block it stands on.
// Each revision's CraftPlayer extends it.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    private Location location;

    public Player(String name) {
        super(name);
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes(StandardCharsets.UTF_8));
    }

    public Location getLocation() {
        return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ());
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * The location is ignored, so the sound reaches this player at any distance.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        receive("sound " + sound + " volume " + volume + " pitch " + pitch);
    }

    /**
     * Offsets, extra and data are ignored.
     */
    public <T> void spawnParticle(Particle particle, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ, double extra, T data) {
        receive("particle " + particle + " x" + count + " at " + x + " " + y + " " + z);
    }
}
