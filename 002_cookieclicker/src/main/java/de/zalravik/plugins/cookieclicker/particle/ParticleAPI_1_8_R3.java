/*
 * Shows a named particle at a location to one player or to each online player by writing this
 * revision's particle packet to the player connection.
 */
package de.zalravik.plugins.cookieclicker.particle;

import net.minecraft.server.v1_8_R3.EnumParticle;
import net.minecraft.server.v1_8_R3.PacketPlayOutWorldParticles;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

// No org.bukkit.Particle in this revision: the particle packet goes to the player.
public class ParticleAPI_1_8_R3 implements ParticleAPI {

    /**
     * The name is upper-cased for EnumParticle.valueOf, so an unknown name throws
     * IllegalArgumentException; coordinates are cast to float for the packet.
     */
    @Override
    public void sendEffect(String particle, Player p, Location loc, int amount) {
        ((CraftPlayer) p).getHandle().playerConnection.sendPacket(new PacketPlayOutWorldParticles(EnumParticle.valueOf(particle.toUpperCase()), true, (float) loc.getX(), (float) loc.getY(), (float) loc.getZ(), 0.0F, 0.0F, 0.0F, 0.0F, amount));
    }

    @Override
    public void sendEffectforAll(String particle, Location loc, int amount) {
        for (Player all : Bukkit.getOnlinePlayers()) {
            sendEffect(particle, all, loc, amount);
        }
    }

}
