// Bukkit API stand-in: a block with type, data and, for a skull, its skull type and owner.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.World;

public class Block {

    private final World world;
    private final int x;
    private final int y;
    private final int z;
    private Material type = Material.AIR;
    private byte data;
    SkullType skullType;
    String owner;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
        skullType = null;
        owner = null;
        changed();
    }

    /**
     * The byte is only stored and is never printed or read back, while on a legacy Bukkit server
     * setData changes the block at once.
     */
    public void setData(byte data) {
        this.data = data;
    }

    public BlockState getState() {
        return type == Material.SKULL ? new Skull(this) : new BlockState(this);
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    void changed() {
        System.out.println("[" + world.getName() + "] " + this);
    }

    @Override
    public String toString() {
        return "block " + x + " " + y + " " + z + ": " + type + (owner == null ? "" : ", owner " + owner);
    }
}
