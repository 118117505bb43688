// REVISION server stand-in: the title-times, title and subtitle packets.
package net.minecraft.server.REVISION;

public class PacketPlayOutTitle {

    public enum EnumTitleAction {
        /**
         * Only two actions exist here; the server's enum also has TIMES, CLEAR and RESET.
         */
        TITLE, SUBTITLE
    }

    private final String shown;

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
        shown = action.name().toLowerCase() + ": " + text;
    }

    public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) {
        shown = "title times: " + fadeIn + " " + stay + " " + fadeOut;
    }

    @Override
    public String toString() {
        return shown;
    }
}
