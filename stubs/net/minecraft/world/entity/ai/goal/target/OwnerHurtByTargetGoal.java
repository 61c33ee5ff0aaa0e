// Stand-in for the host's OwnerHurtByTargetGoal (never used here), for running the mod here.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;

public class OwnerHurtByTargetGoal extends Goal {
    public OwnerHurtByTargetGoal(TamableAnimal mob) { }

    @Override public boolean m_8036_() { return false; }
}
