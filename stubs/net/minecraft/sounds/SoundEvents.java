// Stand-in for the host's SoundEvents, for running the mod here.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/**
 * Holds only seven sound events, far fewer than the game's class.
 */
public class SoundEvents {
    public static final SoundEvent f_11671_ = of("block.anvil.use");
    public static final SoundEvent f_11736_ = of("block.beacon.activate");
    public static final SoundEvent f_11913_ = of("entity.generic.explode");
    public static final SoundEvent f_11914_ = of("entity.generic.extinguish_fire");
    public static final SoundEvent f_12316_ = of("item.crossbow.shoot");
    public static final SoundEvent f_12563_ = of("entity.wither.spawn");
    public static final SoundEvent f_12598_ = of("event.raid.horn");

    private static SoundEvent of(String path) {
        return SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("minecraft", path));
    }
}
