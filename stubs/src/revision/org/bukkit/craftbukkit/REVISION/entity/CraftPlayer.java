// REVISION CraftBukkit stand-in: a player, shown the packets sent to its connection.
package org.bukkit.craftbukkit.REVISION.entity;

import net.minecraft.server.REVISION.EntityPlayer;
import net.minecraft.server.REVISION.PlayerConnection;

import org.bukkit.entity.Player;

public class CraftPlayer extends Player {

    /**
     * Makes its own handle; CraftBukkit wraps the server's existing player.
     */
    private final EntityPlayer handle = new EntityPlayer(new PlayerConnection(this));

    public CraftPlayer(String name) {
        super(name);
    }

    public EntityPlayer getHandle() {
        return handle;
    }
}
