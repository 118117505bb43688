// REVISION server stand-in: the packet that removes entities from the player's view.
package net.minecraft.server.REVISION;

import java.util.Arrays;
import java.util.stream.Collectors;

public class PacketPlayOutEntityDestroy {

    private final int[] ids;

    public PacketPlayOutEntityDestroy(int... ids) {
        this.ids = ids;
    }

    @Override
    public String toString() {
        return Arrays.stream(ids).mapToObj(id -> "hologram #" + id + " removed").collect(Collectors.joining(", "));
    }
}
