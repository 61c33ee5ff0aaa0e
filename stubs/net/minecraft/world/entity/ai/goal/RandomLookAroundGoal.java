// Stand-in for the host's RandomLookAroundGoal (never used here), for running the mod here.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;

public class RandomLookAroundGoal extends Goal {
    public RandomLookAroundGoal(Mob mob) { }

    /**
     * Never starts here, unlike Minecraft's.
     */
    @Override public boolean m_8036_() { return false; }
}
