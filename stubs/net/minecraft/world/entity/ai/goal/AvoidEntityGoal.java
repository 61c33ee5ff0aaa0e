// Stand-in for the host's AvoidEntityGoal (never used here), for running the mod here.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoid, float distance, double walkSpeed, double sprintSpeed) { }

    @Override public boolean m_8036_() { return false; }
}
