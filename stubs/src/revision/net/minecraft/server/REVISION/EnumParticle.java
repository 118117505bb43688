// REVISION server stand-in: the particle kinds.
package net.minecraft.server.REVISION;

public enum EnumParticle {
    HEART
}
