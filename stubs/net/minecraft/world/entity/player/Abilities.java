// Stand-in for the host's Abilities, for running the mod here.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_;
    public boolean invulnerable;
}
