// REVISION CraftBukkit stand-in: the world.
package org.bukkit.craftbukkit.REVISION;

import net.minecraft.server.REVISION.WorldServer;

import org.bukkit.World;

public class CraftWorld extends World {

    /**
     * This stub creates a new handle for each world, unlike CraftBukkit, which wraps the server's
     * existing WorldServer.
     */
    private final WorldServer handle = new WorldServer();

    public CraftWorld(String name) {
        super(name);
    }

    public WorldServer getHandle() {
        return handle;
    }
}
