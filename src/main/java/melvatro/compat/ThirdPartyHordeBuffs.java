/*
 * Adds attribute modifiers to a mob spawned for a horde: a day-based pair for every tier, plus a
 * difficulty-based pair only for HARD. Each modifier is keyed by a fixed UUID and is added only
 * when the attribute instance holds no modifier with that ID, so calling again never stacks
 * bonuses. After both steps, m_21153_ is called with the result of m_21233_.
 */
package melvatro.compat;

import java.util.UUID;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Attribute buffs for third-party mobs spawned as part of a horde.
 */
public final class ThirdPartyHordeBuffs {

    private ThirdPartyHordeBuffs() {}

    private static final UUID BASE_HEALTH_BUFF_ID    = UUID.fromString("a1a1a1a1-a1a1-a1a1-a1a1-a1a1a1a1a1a1");
    private static final UUID BASE_SPEED_BUFF_ID     = UUID.fromString("b2b2b2b2-b2b2-b2b2-b2b2-b2b2b2b2b2b2");
    private static final UUID ELITE_DAMAGE_BUFF_ID   = UUID.fromString("c3c3c3c3-c3c3-c3c3-c3c3-c3c3c3c3c3c3");
    private static final UUID ELITE_KNOCKBACK_RES_ID = UUID.fromString("d4d4d4d4-d4d4-d4d4-d4d4-d4d4d4d4d4d4");

    /**
     * Order matters: the base and elite steps run first, so the call below reads m_21233_ only
     * after every modifier has been added.
     */
    public static void applyHordeBuffs(Mob mob, int currentDay,
                                        ThirdPartyMobRegistry.Tier tier,
                                        int difficultyLevel) {
        applyBaseBuff(mob, currentDay);
        if (tier == ThirdPartyMobRegistry.Tier.HARD) {
            applyEliteBuff(mob, difficultyLevel);
        }
        mob.m_21153_(mob.m_21233_());
    }

    private static void applyBaseBuff(Mob mob, int currentDay) {
        // Integer division gives whole decades, so days 0 to 9 (and any negative day) add nothing.
        // Day 25 gives decade 2, a 0.40 health bonus and a 0.20 speed bonus. There is no cap, so
        // day 100 gives 2.0.
        int decade = currentDay / 10;
        if (decade < 1) return;

        double healthBonus = 0.20 * decade;
        double speedBonus  = 0.10 * decade;

        AttributeInstance health = mob.m_21051_(Attributes.f_22276_);
        // A null instance means the mob lacks this attribute. The ID check means the first call's
        // bonus stays even if a later call passes a higher day.
        if (health != null && health.m_22111_(BASE_HEALTH_BUFF_ID) == null) {
            health.m_22125_(new AttributeModifier(BASE_HEALTH_BUFF_ID,
                "Nekomata_ThirdParty_Health_Buff",
                healthBonus, AttributeModifier.Operation.MULTIPLY_BASE));
        }

        AttributeInstance speed = mob.m_21051_(Attributes.f_22279_);
        if (speed != null && speed.m_22111_(BASE_SPEED_BUFF_ID) == null) {
            speed.m_22125_(new AttributeModifier(BASE_SPEED_BUFF_ID,
                "Nekomata_ThirdParty_Speed_Buff",
                speedBonus, AttributeModifier.Operation.MULTIPLY_BASE));
        }
    }

    private static void applyEliteBuff(Mob mob, int difficultyLevel) {
        AttributeInstance damage = mob.m_21051_(Attributes.f_22281_);
        if (damage != null && damage.m_22111_(ELITE_DAMAGE_BUFF_ID) == null) {
            // 0.05 per difficulty level, capped at 0.50. Level 4 gives 0.20, and level 10 or above
            // gives 0.50.
            double damageBonus = Math.min(0.05 * difficultyLevel, 0.50);
            damage.m_22125_(new AttributeModifier(ELITE_DAMAGE_BUFF_ID,
                "Nekomata_ThirdParty_Elite_Damage",
                damageBonus, AttributeModifier.Operation.MULTIPLY_BASE));
        }

        AttributeInstance knockback = mob.m_21051_(Attributes.f_22278_);
        if (knockback != null && knockback.m_22111_(ELITE_KNOCKBACK_RES_ID) == null) {
            // Added as a flat amount rather than scaled from base: 0.10 plus 0.04 per level,
            // capped at 0.70. Level 5 gives 0.30, and level 15 or above reaches the cap.
            double knockbackRes = Math.min(0.10 + difficultyLevel * 0.04, 0.70);
            knockback.m_22125_(new AttributeModifier(ELITE_KNOCKBACK_RES_ID,
                "Nekomata_ThirdParty_Elite_Knockback",
                knockbackRes, AttributeModifier.Operation.ADDITION));
        }
    }
}
