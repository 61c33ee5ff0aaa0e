// Stand-in for the host's HurtByTargetGoal, for running the mod here.
package net.minecraft.world.entity.ai.goal.target;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class HurtByTargetGoal extends TargetGoal {
    private int timestamp;

    /**
     * The ignore list is dropped, so unlike Minecraft no attacker type is exempt.
     */
    public HurtByTargetGoal(PathfinderMob mob, Class<?>... ignore) { super(mob); }

    @Nullable protected LivingEntity victim() { return mob; }

    @Override
    public boolean m_8036_() {
        LivingEntity victim = victim();
        if (victim == null || victim.getLastHurtByMobTimestamp() == timestamp) return false;
        targetMob = victim.getLastHurtByMob();
        return targetMob != null && targetMob.m_6084_();
    }

    @Override
    public void m_8056_() {
        timestamp = victim().getLastHurtByMobTimestamp();
        super.m_8056_();
    }
}
