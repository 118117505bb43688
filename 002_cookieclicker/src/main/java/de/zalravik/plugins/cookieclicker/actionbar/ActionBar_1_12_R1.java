/*
 * Implements ActionBar on the v1_12_R1 server internals. The text is wrapped in a JSON chat
 * component, packed into a chat packet of type GAME_INFO, and written straight to each target's
 * network connection.
 */
package de.zalravik.plugins.cookieclicker.actionbar;

import net.minecraft.server.v1_12_R1.ChatMessageType;
import net.minecraft.server.v1_12_R1.EntityPlayer;
import net.minecraft.server.v1_12_R1.IChatBaseComponent;
import net.minecraft.server.v1_12_R1.PacketPlayOutChat;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class ActionBar_1_12_R1 implements ActionBar {

    @Override
    public void sendToPlayer(Player p, String text_untranslated) {
        // GAME_INFO is the chat type that the client shows in the action bar rather than the chat
        // window.
        final PacketPlayOutChat packet = new PacketPlayOutChat(IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + text_untranslated + "\"}"), ChatMessageType.GAME_INFO);
        EntityPlayer player_entity = ((CraftPlayer)p).getHandle();
        player_entity.playerConnection.sendPacket(packet);
    }

    @Override
    public void sendToAll(String text_untranslated) {
        // The packet is built once and the same instance is sent to every online player.
        final PacketPlayOutChat packet = new PacketPlayOutChat(IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + text_untranslated + "\"}"), ChatMessageType.GAME_INFO);
        for (Player player : Bukkit.getServer().getOnlinePlayers()) {
            EntityPlayer player_entity = ((CraftPlayer)player).getHandle();
            player_entity.playerConnection.sendPacket(packet);
        }
    }
}
