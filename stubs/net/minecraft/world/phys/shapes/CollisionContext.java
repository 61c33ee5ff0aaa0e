// Stand-in for the host's CollisionContext, for running the mod here.
package net.minecraft.world.phys.shapes;

public interface CollisionContext { }
