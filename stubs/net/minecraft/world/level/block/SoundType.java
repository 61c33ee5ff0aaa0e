// Stand-in for the host's SoundType, for running the mod here.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56743_ = new SoundType();
}
