// Stand-in for the host's TargetGoal, for running the mod here.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    @Nullable protected LivingEntity targetMob;

    protected TargetGoal(Mob mob) {
        this.mob = mob;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    protected double followRange() { return mob.m_21051_(Attributes.f_22277_) == null ? 16.0 : mob.getAttributeValue(Attributes.f_22277_); }

    @Override
    public boolean m_8045_() {
        // Unlike Minecraft, teams and line of sight are not checked when deciding whether to keep
        // the target.
        LivingEntity t = mob.m_5448_() != null ? mob.m_5448_() : targetMob;
        return t != null && t.m_6084_() && mob.m_20270_(t) <= followRange();
    }

    @Override public void m_8056_() { mob.m_6710_(targetMob); }

    @Override
    public void m_8041_() {
        mob.m_6710_(null);
        targetMob = null;
    }
}
