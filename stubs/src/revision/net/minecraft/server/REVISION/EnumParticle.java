// Stand-in for the REVISION server internals: the particle kinds.
package net.minecraft.server.REVISION;

public enum EnumParticle {
    HEART
}
