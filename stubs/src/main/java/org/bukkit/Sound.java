// Bukkit API stand-in: the default click sound, under its name in each revision.
package org.bukkit;

public enum Sound {
    WOOD_CLICK, BLOCK_WOOD_BUTTON_CLICK_ON, BLOCK_WOODEN_BUTTON_CLICK_ON
}
