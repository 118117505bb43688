// REVISION CraftBukkit stand-in: the running server, whose package names its revision.
package org.bukkit.craftbukkit.REVISION;

import org.bukkit.Server;
import org.bukkit.craftbukkit.REVISION.entity.CraftPlayer;

public class CraftServer extends Server {

    /**
     * Fixed single world, unlike CraftBukkit, which loads its worlds.
     */
    public CraftServer() {
        super(new CraftWorld("world"), CraftPlayer::new);
    }
}
