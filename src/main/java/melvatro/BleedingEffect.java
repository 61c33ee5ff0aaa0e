package melvatro;

import melvatro.init.ModDamageTypes;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/**
 * Bleeding: damage over time through the bleeding damage type; a higher amplifier bleeds harder and
 * more often.
 */
public class BleedingEffect extends MobEffect {

    public BleedingEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Level 0 = 1 damage, level 1 = 1.5, level 2 = 2, level 3 = 2.5.
        if (!entity.m_9236_().f_46443_) {
            // The amount grows by 0.5 per level with no cap, so level 7 deals 4.5 per hit.
            entity.m_6469_(ModDamageTypes.getSource(entity.m_9236_(), ModDamageTypes.BLEEDING), 1.0f + amplifier * 0.5f);
        }
    }

    /**
     * 40 >> amplifier: every 40, 20, then 10 ticks, never faster than every 10.
     */
    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Fires only when the remaining duration is a multiple of the period, so the first hit can
        // land up to one period late.
        return duration % Math.max(10, 40 >> amplifier) == 0;
    }
}
