// Stand-in for the host's AvoidEntityGoal, for running the mod here.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    private final PathfinderMob mob;
    private final Class<T> avoid;
    private final float distance;
    private final double walkSpeed, sprintSpeed;
    @Nullable private T toAvoid;
    private Vec3 destination;

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoid, float distance, double walkSpeed, double sprintSpeed) {
        this.mob = mob;
        this.avoid = avoid;
        this.distance = distance;
        this.walkSpeed = walkSpeed;
        this.sprintSpeed = sprintSpeed;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        toAvoid = null;
        for (T e : mob.m_9236_().m_45976_(avoid, mob.m_20191_().m_82400_(distance))) {
            if (e != mob && e.m_6084_() && mob.m_20270_(e) <= distance && (toAvoid == null || mob.m_20280_(e) < mob.m_20280_(toAvoid))) toAvoid = e;
        }
        if (toAvoid == null) return false;
        // Minecraft picks a random reachable spot away from the threat; this stub always aims 16
        // blocks straight away at surface height.
        Vec3 away = mob.m_20182_().m_82546_(toAvoid.m_20182_());
        away = new Vec3(away.f_82479_, 0, away.f_82481_).m_82541_().scale(16).m_82520_(mob.m_20185_(), 0, mob.m_20189_());
        int y = mob.m_9236_().m_6924_(Heightmap.Types.MOTION_BLOCKING, (int) Math.floor(away.f_82479_), (int) Math.floor(away.f_82481_));
        destination = new Vec3(away.f_82479_, y, away.f_82481_);
        return toAvoid.m_20182_().m_82554_(destination) > mob.m_20270_(toAvoid);
    }

    @Override public boolean m_8045_() { return !mob.m_21573_().isDone(); }

    @Override public void m_8056_() { mob.m_21573_().moveTo(destination.f_82479_, destination.f_82480_, destination.f_82481_, speed()); }

    @Override public void m_8037_() { mob.m_21573_().speed = speed(); }

    @Override public void m_8041_() { toAvoid = null; }

    private double speed() { return mob.m_20280_(toAvoid) < 49 ? sprintSpeed : walkSpeed; }
}
