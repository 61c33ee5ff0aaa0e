// Stand-in for the host's NearestAttackableTargetGoal, for running the mod here.
package net.minecraft.world.entity.ai.goal.target;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    private final Class<T> targetType;
    @Nullable private final Predicate<LivingEntity> selector;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, 10, mustSee, false, null);
    }

    /**
     * interval, mustSee and mustReach are ignored: unlike Minecraft, the search runs on every call
     * and needs no line of sight.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int interval, boolean mustSee, boolean mustReach,
                                       @Nullable Predicate<LivingEntity> selector) {
        super(mob);
        this.targetType = targetType;
        this.selector = selector;
    }

    @Override
    public boolean m_8036_() {
        double range = followRange();
        targetMob = null;
        double best = range * range;
        for (T e : mob.m_9236_().m_45976_(targetType, mob.m_20191_().m_82400_(range))) {
            if (e == mob || !e.m_6084_() || (selector != null && !selector.test(e))) continue;
            double d = mob.m_20280_(e);
            if (d <= best) {
                best = d;
                targetMob = e;
            }
        }
        return targetMob != null;
    }
}
