// REVISION server stand-in: the packet that shows particles at a point.
package net.minecraft.server.REVISION;

public class PacketPlayOutWorldParticles {

    private final String shown;

    public PacketPlayOutWorldParticles(EnumParticle particle, boolean far, float x, float y, float z, float offsetX, float offsetY, float offsetZ, float speed, int count, int... data) {
        shown = "particle " + particle + " x" + count + " at " + x + " " + y + " " + z;
    }

    @Override
    public String toString() {
        return shown;
    }
}
