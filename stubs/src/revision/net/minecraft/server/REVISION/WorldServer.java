// Stand-in for the REVISION server internals: the world that entities are made in.
package net.minecraft.server.REVISION;

public class WorldServer {
}
