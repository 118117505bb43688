// REVISION server stand-in: an armor stand, seen as its custom name when invisible and its name visible.
package net.minecraft.server.REVISION;

import java.util.concurrent.atomic.AtomicInteger;

public class EntityArmorStand {

    private static final AtomicInteger ids = new AtomicInteger();

    private final int id = ids.incrementAndGet();
    private double x;
    private double y;
    private double z;
    private String customName;
    private boolean customNameVisible;
    private boolean invisible;

    public EntityArmorStand(WorldServer world) {
    }

    public void setLocation(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setCustomNameVisible(boolean customNameVisible) {
        this.customNameVisible = customNameVisible;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return "hologram #" + id + (customNameVisible ? " '" + customName + "'" : "") + (invisible ? "" : " on an armor stand")
                + " at " + x + " " + y + " " + z;
    }
}
