// REVISION server stand-in: where a chat packet's text shows.
package net.minecraft.server.REVISION;

public enum ChatMessageType {
    CHAT, SYSTEM, GAME_INFO
}
