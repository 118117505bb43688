// REVISION server stand-in: the packet that shows a text in chat, or above the hot bar for type 2 (GAME_INFO).
package net.minecraft.server.REVISION;

public class PacketPlayOutChat {

    private final String text;

    public PacketPlayOutChat(IChatBaseComponent text) {
        this(text, (byte) 1);
    }

    public PacketPlayOutChat(IChatBaseComponent text, byte type) {
        this.text = (type == 2 ? "action bar: " : "chat: ") + text;
    }

    public PacketPlayOutChat(IChatBaseComponent text, ChatMessageType type) {
        this(text, (byte) type.ordinal());
    }

    @Override
    public String toString() {
        return text;
    }
}
