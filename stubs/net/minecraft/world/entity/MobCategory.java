// Stand-in for the host's MobCategory, for running the mod here.
package net.minecraft.world.entity;

public enum MobCategory { MONSTER, CREATURE, AMBIENT, MISC }
