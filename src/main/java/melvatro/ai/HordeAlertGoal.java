/*
 * Makes an alerted mob chase and hit a living target for as long as its persistent data holds an
 * alert tick later than the world's m_46467_ value. m_8036_ and m_8045_ share one test: alerted,
 * and a target that passes m_6084_ exists. m_8056_ caches that target and zeroes both cooldowns.
 * m_8037_ then looks at the target, repaths every fifth call and swings every twentieth in-reach
 * call. m_8041_ drops the cache.
 */
package melvatro.ai;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Goal para mobs unidos a una horda: persiguen y atacan a su objetivo mientras
 * tienen el estado de alerta via NBT "nz_alert_until".
 */
public class HordeAlertGoal extends Goal {

    /**
     * Holds an absolute tick rather than a duration, so storing the current m_46467_ plus 100
     * keeps the mob alerted for 100 ticks.
     */
    public static final String ALERT_UNTIL_TAG = "nz_alert_until";
    /** Duración por defecto de la alerta en ticks (5 segundos). */
    public static final int DEFAULT_ALERT_DURATION_TICKS = 100;

    private static final double CHASE_SPEED = 1.25D;
    /** Cada cuántos ticks recalcular la path al objetivo. */
    private static final int PATH_REFRESH_INTERVAL = 5;
    /** Cada cuántos ticks intentar atacar. */
    private static final int ATTACK_INTERVAL = 20;

    private final Mob mob;
    private LivingEntity cachedTarget;
    private int pathRefreshCooldown;
    private int attackCooldown;

    public HordeAlertGoal(Mob mob) {
        this.mob = mob;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return this.isAlerted() && this.getCurrentTarget() != null;
    }

    @Override
    public boolean m_8045_() {
        return this.isAlerted() && this.getCurrentTarget() != null;
    }

    private boolean isAlerted() {
        return this.mob.getPersistentData().m_128454_(ALERT_UNTIL_TAG) > this.mob.m_9236_().m_46467_();
    }

    private LivingEntity getCurrentTarget() {
        LivingEntity target = this.mob.m_5448_();
        // Falls back to the cached target so the chase continues after the mob's own m_5448_ is
        // cleared; m_8037_ then puts it back through m_6710_.
        if (target == null) target = this.cachedTarget;
        return (target != null && target.m_6084_()) ? target : null;
    }

    @Override
    public void m_8056_() {
        this.cachedTarget = this.getCurrentTarget();
        // Zeroed cooldowns make the first m_8037_ call repath at once and the first in-reach call
        // attack at once.
        this.pathRefreshCooldown = 0;
        this.attackCooldown = 0;
        if (this.cachedTarget != null)
            this.mob.m_21573_().m_5624_(this.cachedTarget, CHASE_SPEED);
    }

    @Override
    public void m_8037_() {
        LivingEntity target = this.getCurrentTarget();
        if (target == null) return;

        this.cachedTarget = target;
        if (this.mob.m_5448_() != target) this.mob.m_6710_(target);

        this.mob.m_21563_().m_24960_(target, 50F, 30F);

        // Recalcular path cada N ticks en vez de cada tick
        if (--this.pathRefreshCooldown <= 0) {
            this.pathRefreshCooldown = PATH_REFRESH_INTERVAL;
            this.mob.m_21573_().m_5624_(target, CHASE_SPEED);
        }

        // reachSqr is compared with m_20280_ as a squared distance; with m_20205_ at 0.6 for both,
        // reachSqr = 1.2² + 0.6 = 2.04.
        double reachSqr = Math.pow(this.mob.m_20205_() * 2.0F, 2.0D) + target.m_20205_();
        if (this.mob.m_20280_(target) <= reachSqr) {
            // This cooldown only counts down while the target is in reach, so time spent out of
            // reach does not shorten the next wait.
            if (--this.attackCooldown <= 0) {
                this.attackCooldown = ATTACK_INTERVAL;
                this.mob.m_6674_(InteractionHand.MAIN_HAND);
                this.mob.m_7327_(target);
            }
        }
    }

    @Override
    public void m_8041_() {
        // With the cache cleared, a later m_8036_ check relies only on the mob's own m_5448_ and
        // cannot revive a stale target.
        this.cachedTarget = null;
    }
}
