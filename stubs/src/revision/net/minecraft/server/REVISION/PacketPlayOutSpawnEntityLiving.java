// REVISION server stand-in: the packet that shows a living entity.
package net.minecraft.server.REVISION;

public class PacketPlayOutSpawnEntityLiving {

    private final EntityArmorStand entity;

    public PacketPlayOutSpawnEntityLiving(EntityArmorStand entity) {
        this.entity = entity;
    }

    @Override
    public String toString() {
        return entity.toString();
    }
}
