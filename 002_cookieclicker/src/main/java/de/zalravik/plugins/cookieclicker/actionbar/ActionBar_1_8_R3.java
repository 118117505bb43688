/*
 * Sends a text to one player or to every online player by wrapping it in a JSON chat component and
 * writing a chat packet straight to each player's connection through this server version's
 * internals.
 */
package de.zalravik.plugins.cookieclicker.actionbar;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class ActionBar_1_8_R3 implements ActionBar {

    @Override
    public void sendToPlayer(Player p, String text_untranslated) {
        final PacketPlayOutChat packet = new PacketPlayOutChat(IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + text_untranslated + "\"}"), (byte) 2);
        EntityPlayer player_entity = ((CraftPlayer)p).getHandle();
        player_entity.playerConnection.sendPacket(packet);
    }

    @Override
    public void sendToAll(String text_untranslated) {
        // The packet is built once, and the same instance goes to each online player; with nobody
        // online nothing is sent.
        final PacketPlayOutChat packet = new PacketPlayOutChat(IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + text_untranslated + "\"}"), (byte) 2);
        for (Player player : Bukkit.getServer().getOnlinePlayers()) {
            EntityPlayer player_entity = ((CraftPlayer)player).getHandle();
            player_entity.playerConnection.sendPacket(packet);
        }
    }
}
