// Stand-in for the host's VoxelShape, for running the mod here.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public class VoxelShape {
    public final AABB box;

    public VoxelShape(AABB box) { this.box = box; }
}
