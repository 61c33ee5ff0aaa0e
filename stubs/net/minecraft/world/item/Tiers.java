// Stand-in for the host's Tiers, for running the mod here.
package net.minecraft.world.item;

public enum Tiers implements Tier { WOOD, STONE, IRON, DIAMOND, GOLD, NETHERITE }
