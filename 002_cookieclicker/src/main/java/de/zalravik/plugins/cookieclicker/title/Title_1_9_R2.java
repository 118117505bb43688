/*
 * Shows a title and a subtitle to one player by writing three title packets to that player's
 * connection on this revision.
 */
package de.zalravik.plugins.cookieclicker.title;

import net.minecraft.server.v1_9_R2.IChatBaseComponent;
import net.minecraft.server.v1_9_R2.PacketPlayOutTitle;
import net.minecraft.server.v1_9_R2.PlayerConnection;

import org.bukkit.craftbukkit.v1_9_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Title_1_9_R2 implements Title {

    @Override
    public void send(Player p, String title, String subTitle, int fadeIn, int duration, int fadeOut) {
        PlayerConnection connection = ((CraftPlayer) p).getHandle().playerConnection;
        connection.sendPacket(new PacketPlayOutTitle(fadeIn, duration, fadeOut));
        // Each text goes in as the value of a one-key JSON text object; the title and subtitle
        // packets are both sent even when a text is empty.
        connection.sendPacket(new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + title + "\"}")));
        connection.sendPacket(new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + subTitle + "\"}")));
    }
}
