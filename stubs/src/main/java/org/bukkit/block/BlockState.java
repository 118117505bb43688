// Bukkit API stand-in: a copy of a block's state, written back by update().
package org.bukkit.block;

public class BlockState {

    final Block block;

    BlockState(Block block) {
        this.block = block;
    }

    /**
     * Writes nothing back, unlike Bukkit, which applies the state to the block.
     */
    public boolean update() {
        return true;
    }
}
