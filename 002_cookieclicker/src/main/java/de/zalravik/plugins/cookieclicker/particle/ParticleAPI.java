/*
 * Contract for spawning a named particle for one player or for everyone online.
 */
package de.zalravik.plugins.cookieclicker.particle;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public interface ParticleAPI {
    public void sendEffect(String particle, Player p, Location loc, int amount);
    public void sendEffectforAll(String particle, Location loc, int amount);
}
