// Stand-in for the host's WaterAvoidingRandomStrollGoal, for running the mod here.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.levelgen.Heightmap;

public class WaterAvoidingRandomStrollGoal extends Goal {
    private final PathfinderMob mob;
    private final double speed;
    private double x, z;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        RandomSource random = mob.m_217043_();
        if (mob.m_5448_() != null || !mob.m_21573_().isDone() || random.m_188503_(120) != 0) return false;
        // Unlike Minecraft, water is not avoided: the spot is any point within 10 blocks, at
        // surface height.
        double angle = random.m_188500_() * 2 * Math.PI, distance = random.m_188500_() * 10;
        x = mob.m_20185_() + Math.cos(angle) * distance;
        z = mob.m_20189_() + Math.sin(angle) * distance;
        return true;
    }

    @Override public boolean m_8045_() { return !mob.m_21573_().isDone(); }

    @Override
    public void m_8056_() {
        int y = mob.m_9236_().m_6924_(Heightmap.Types.MOTION_BLOCKING, (int) Math.floor(x), (int) Math.floor(z));
        mob.m_21573_().moveTo(x, y, z, speed);
    }

    @Override public void m_8041_() { mob.m_21573_().stop(); }
}
