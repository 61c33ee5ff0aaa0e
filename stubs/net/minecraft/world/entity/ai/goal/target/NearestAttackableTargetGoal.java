// Stand-in for the host's NearestAttackableTargetGoal, for running the mod here.
package net.minecraft.world.entity.ai.goal.target;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    protected final Mob mob;
    private final Class<T> targetType;
    @Nullable private final Predicate<LivingEntity> selector;
    @Nullable private LivingEntity target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, 10, mustSee, false, null);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int interval, boolean mustSee, boolean mustReach,
                                       @Nullable Predicate<LivingEntity> selector) {
        this.mob = mob;
        this.targetType = targetType;
        this.selector = selector;
        m_7021_(java.util.EnumSet.of(Flag.TARGET));
    }

    private double followRange() { return mob.m_21051_(Attributes.f_22277_) == null ? 16.0 : mob.getAttributeValue(Attributes.f_22277_); }

    @Override
    public boolean m_8036_() {
        double range = followRange();
        target = null;
        double best = range * range;
        for (T e : mob.m_9236_().m_45976_(targetType, mob.m_20191_().m_82400_(range))) {
            if (e == mob || !e.m_6084_() || (selector != null && !selector.test(e))) continue;
            double d = mob.m_20280_(e);
            if (d <= best) {
                best = d;
                target = e;
            }
        }
        return target != null;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity t = mob.m_5448_() != null ? mob.m_5448_() : target;
        return t != null && t.m_6084_() && mob.m_20270_(t) <= followRange();
    }

    @Override public void m_8056_() { mob.m_6710_(target); }

    @Override
    public void m_8041_() {
        mob.m_6710_(null);
        target = null;
    }
}
