// Stand-in for the host's RangedAttackGoal, for running the mod here.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.RangedAttackMob;

public class RangedAttackGoal extends Goal {
    private final Mob mob;
    private final RangedAttackMob shooter;
    private final double speed;
    private final int interval;
    private final float radius;
    private int attackTime;

    public RangedAttackGoal(RangedAttackMob shooter, double speed, int interval, float radius) {
        this.mob = (Mob) shooter;
        this.shooter = shooter;
        this.speed = speed;
        this.interval = interval;
        this.radius = radius;
    }

    @Override public boolean m_8036_() { return mob.m_5448_() != null && mob.m_5448_().m_6084_(); }
    @Override public void m_8056_() { attackTime = interval; }

    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        if (target == null) return;
        float dist = mob.m_20270_(target);
        if (dist > radius) {
            mob.m_21573_().m_5624_(target, speed);
            return;
        }
        mob.m_21563_().m_24960_(target, 30f, 30f);
        // Unlike Minecraft, no line of sight is needed and the interval is fixed; distance 5 with
        // radius 10 gives power 0.5.
        if (--attackTime <= 0) {
            attackTime = interval;
            shooter.m_6504_(target, Math.max(0.1f, Math.min(1f, dist / radius)));
        }
    }
}
