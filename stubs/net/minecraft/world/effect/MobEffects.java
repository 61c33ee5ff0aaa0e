// Stand-in for the host's MobEffects, for running the mod here.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Defines only nine effects, and the VANILLA map has no counterpart in the game's class.
 */
public class MobEffects {
    public static final Map<String, MobEffect> VANILLA = new LinkedHashMap<>();
    public static final MobEffect f_19596_ = of("speed", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19598_ = of("haste", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19600_ = of("strength", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19604_ = of("nausea", MobEffectCategory.HARMFUL);
    public static final MobEffect f_19606_ = of("resistance", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19610_ = of("blindness", MobEffectCategory.HARMFUL);
    public static final MobEffect f_19613_ = of("weakness", MobEffectCategory.HARMFUL);
    public static final MobEffect f_19619_ = of("glowing", MobEffectCategory.NEUTRAL);
    public static final MobEffect f_216964_ = of("darkness", MobEffectCategory.HARMFUL);

    private static MobEffect of(String name, MobEffectCategory category) {
        MobEffect effect = new MobEffect(category, 0) { };
        VANILLA.put(name, effect);
        return effect;
    }
}
