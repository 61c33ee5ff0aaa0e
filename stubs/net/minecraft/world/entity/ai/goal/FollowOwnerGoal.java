// Stand-in for the host's FollowOwnerGoal, for running the mod here.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class FollowOwnerGoal extends Goal {
    private final TamableAnimal mob;
    private final double speed;
    private final float startDistance, stopDistance;

    /**
     * canFly is ignored, and unlike Minecraft this stub never teleports to a distant owner or
     * checks for sitting.
     */
    public FollowOwnerGoal(TamableAnimal mob, double speed, float startDistance, float stopDistance, boolean canFly) {
        this.mob = mob;
        this.speed = speed;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity owner = mob.getOwner();
        return owner != null && owner.m_6084_() && mob.m_20270_(owner) > startDistance;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity owner = mob.getOwner();
        return owner != null && owner.m_6084_() && mob.m_20270_(owner) > stopDistance;
    }

    @Override public void m_8056_() { m_8037_(); }
    @Override public void m_8037_() { mob.m_21573_().m_5624_(mob.getOwner(), speed); }
    @Override public void m_8041_() { mob.m_21573_().stop(); }
}
