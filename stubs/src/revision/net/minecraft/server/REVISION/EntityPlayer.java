// REVISION server stand-in: a player entity and its connection.
package net.minecraft.server.REVISION;

public class EntityPlayer {

    public final PlayerConnection playerConnection;

    public EntityPlayer(PlayerConnection playerConnection) {
        this.playerConnection = playerConnection;
    }
}
