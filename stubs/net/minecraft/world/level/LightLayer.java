// Stand-in for the host's LightLayer, for running the mod here.
package net.minecraft.world.level;

public enum LightLayer { SKY, BLOCK }
