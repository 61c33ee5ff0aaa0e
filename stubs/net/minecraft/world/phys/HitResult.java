// Stand-in for the host's HitResult, for running the mod here.
package net.minecraft.world.phys;

public abstract class HitResult {
    public enum Type { MISS, BLOCK, ENTITY }

    public abstract Type m_6662_();
}
