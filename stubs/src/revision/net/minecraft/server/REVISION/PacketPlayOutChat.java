// REVISION server stand-in: the packet that shows a text above the hot bar.
package net.minecraft.server.REVISION;

public class PacketPlayOutChat {

    private final IChatBaseComponent text;

    public PacketPlayOutChat(IChatBaseComponent text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "action bar: " + text;
    }
}
