// Stand-in for the host's MapColor, for running the mod here.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283743_ = new MapColor(), f_283757_ = new MapColor(), f_283761_ = new MapColor(),
            f_283784_ = new MapColor(), f_283906_ = new MapColor(), f_283947_ = new MapColor();
}
