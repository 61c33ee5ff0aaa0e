// Stand-in for the host's Tier, for running the mod here.
package net.minecraft.world.item;

/**
 * Empty here; the real Tier supplies durability, mining speed and damage bonus.
 */
public interface Tier { }
