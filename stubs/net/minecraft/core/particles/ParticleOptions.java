// Stand-in for the host's ParticleOptions, for running the mod here.
package net.minecraft.core.particles;

public interface ParticleOptions { }
