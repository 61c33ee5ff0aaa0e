package melvatro;

import melvatro.init.ModDamageTypes;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/**
 * Infection: slow damage through the infection damage type, beside the slowness and weakness
 * modifiers that ModEffects gives it.
 */
public class InfectedEffect extends MobEffect {

    public InfectedEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (!entity.m_9236_().f_46443_) {
            // The amount is always 1.0 and the amplifier is ignored here and in the period, so
            // every level infects alike.
            entity.m_6469_(ModDamageTypes.getSource(entity.m_9236_(), ModDamageTypes.INFECTION), 1.0f);
        }
    }

    /**
     * One point every 100 ticks (5 seconds).
     */
    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return duration % 100 == 0;
    }
}
