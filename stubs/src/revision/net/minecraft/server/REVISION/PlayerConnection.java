// REVISION server stand-in: a player's connection; a packet sent is what the player sees.
package net.minecraft.server.REVISION;

import org.bukkit.entity.Player;

public class PlayerConnection {

    private final Player player;

    public PlayerConnection(Player player) {
        this.player = player;
    }

    public void sendPacket(Object packet) {
        player.receive(packet.toString());
    }
}
