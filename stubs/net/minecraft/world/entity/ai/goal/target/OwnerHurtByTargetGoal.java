// Stand-in for the host's OwnerHurtByTargetGoal, for running the mod here.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class OwnerHurtByTargetGoal extends HurtByTargetGoal {
    public OwnerHurtByTargetGoal(TamableAnimal mob) { super(mob); }

    @Override protected LivingEntity victim() { return ((TamableAnimal) mob).getOwner(); }
}
