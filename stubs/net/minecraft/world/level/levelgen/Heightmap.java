// Stand-in for the host's Heightmap, for running the mod here.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types { WORLD_SURFACE, MOTION_BLOCKING }
}
