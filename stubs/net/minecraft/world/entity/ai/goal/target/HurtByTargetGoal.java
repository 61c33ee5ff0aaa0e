// Stand-in for the host's HurtByTargetGoal (never used here), for running the mod here.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;

public class HurtByTargetGoal extends Goal {
    public HurtByTargetGoal(PathfinderMob mob, Class<?>... ignore) { }

    @Override public boolean m_8036_() { return false; }
}
