// Stand-in for the host's ParticleTypes, for running the mod here.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123744_ = new SimpleParticleType("flame");
    public static final SimpleParticleType f_123755_ = new SimpleParticleType("large_smoke");
    public static final SimpleParticleType f_123769_ = new SimpleParticleType("falling_water");
    public static final SimpleParticleType f_123778_ = new SimpleParticleType("smoke");
    public static final SimpleParticleType f_123797_ = new SimpleParticleType("lava");
    public static final SimpleParticleType f_123812_ = new SimpleParticleType("explosion_emitter");
    public static final SimpleParticleType f_123813_ = new SimpleParticleType("explosion");
    public static final SimpleParticleType f_175832_ = new SimpleParticleType("glow");
}
