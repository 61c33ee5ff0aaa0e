package melvatro.effects;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Damage-over-time effect whose tick rate, particles and side effects on players all grow with the
 * amplifier.
 */
public class RadiationEffect extends MobEffect {

    public RadiationEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Damage scales with amplifier: level 0 = 1 damage, level 1 = 1.5, level 2 = 2, etc.
        entity.m_6469_(entity.m_269291_().m_269425_(), 1.0f + amplifier * 0.5f);

        // Radiation particles, more at higher levels
        if (!entity.m_9236_().f_46443_ && entity.m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_175832_,
                entity.m_20185_(), entity.m_20186_() + 1.0, entity.m_20189_(),
                5 + amplifier * 3, 0.4, 0.5, 0.4, 0.02);
        }

        // Player-specific scaling: extra effects as levels increase
        if (!entity.m_9236_().f_46443_ && entity instanceof Player player) {
            // Side effects last 60 ticks but are reapplied on each damage tick, at least every 40
            // ticks here, so they stay active while radiation lasts.
            if (amplifier >= 1) {
                // Level 1+: one extra short effect
                player.m_7292_(new MobEffectInstance(
                    MobEffects.f_19604_, 60, 0, true, false));
            }
            if (amplifier >= 2) {
                // Level 2+: two more short effects
                player.m_7292_(new MobEffectInstance(
                    MobEffects.f_216964_, 60, 0, true, false));
                player.m_7292_(new MobEffectInstance(
                    MobEffects.f_19613_, 60, 0, true, false));
            }
        }
    }

    /**
     * 80 >> amplifier halves per level (80, 40, 20, 10...) and the floor of 20 stops it going
     * faster than once a second.
     */
    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Tick damage faster at higher levels so the effect feels more aggressive
        // Level 0: every 80 ticks; level 1: every 40; level 2: every 20; level 3+: every 20
        return duration % Math.max(20, 80 >> amplifier) == 0;
    }
}
