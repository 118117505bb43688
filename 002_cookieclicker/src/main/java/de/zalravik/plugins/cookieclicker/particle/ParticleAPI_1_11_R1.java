/*
 * Shows a named particle at a location to one player or to each online player, through
 * spawnParticle on this revision's CraftPlayer.
 */
package de.zalravik.plugins.cookieclicker.particle;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class ParticleAPI_1_11_R1 implements ParticleAPI {

    /**
     * The name is upper-cased for Particle.valueOf, so an unknown name throws
     * IllegalArgumentException; zero offsets put every particle on the point.
     */
    @Override
    public void sendEffect(String particle, Player p, Location loc, int amount) {
        ((CraftPlayer) p).spawnParticle(Particle.valueOf(particle.toUpperCase()), loc.getX(), loc.getY(), loc.getZ(), amount, 0.0D, 0.0D, 0.0D, 0.000D, null);
    }

    @Override
    public void sendEffectforAll(String particle, Location loc, int amount) {
        for (Player all : Bukkit.getOnlinePlayers()) {
            ((CraftPlayer) all).spawnParticle(Particle.valueOf(particle.toUpperCase()), loc.getX(), loc.getY(), loc.getZ(), amount, 0.0D, 0.0D, 0.0D, 0.000D, null);
        }
    }

}
