// REVISION server stand-in: an armor stand, seen as its custom name.
package net.minecraft.server.REVISION;

import java.util.concurrent.atomic.AtomicInteger;

public class EntityArmorStand {

    private static final AtomicInteger ids = new AtomicInteger();

    private final int id = ids.incrementAndGet();
    private String location;
    private String customName;

    public EntityArmorStand(WorldServer world) {
    }

    public void setLocation(double x, double y, double z, float yaw, float pitch) {
        location = x + " " + y + " " + z;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    /**
     * This call, setInvisible, yaw and pitch are all ignored, so toString always shows the custom
     * name.
     */
    public void setCustomNameVisible(boolean customNameVisible) {
    }

    public void setInvisible(boolean invisible) {
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return "hologram #" + id + " '" + customName + "' at " + location;
    }
}
