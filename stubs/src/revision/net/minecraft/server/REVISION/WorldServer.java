// REVISION server stand-in: the world that entities are made in.
package net.minecraft.server.REVISION;

public class WorldServer {
}
