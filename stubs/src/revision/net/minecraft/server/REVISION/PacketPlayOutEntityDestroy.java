// REVISION server stand-in: the packet that removes entities from the player's view.
package net.minecraft.server.REVISION;

import java.util.Arrays;

public class PacketPlayOutEntityDestroy {

    private final int[] ids;

    public PacketPlayOutEntityDestroy(int... ids) {
        this.ids = ids;
    }

    @Override
    public String toString() {
        return "holograms " + Arrays.toString(ids) + " removed";
    }
}
