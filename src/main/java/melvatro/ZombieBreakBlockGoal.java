package melvatro;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Blood-moon zombies break the block standing in their way toward their target, at feet or head
 * height; the higher the horde level, the sooner it breaks. Bedrock never breaks.
 */
public class ZombieBreakBlockGoal extends Goal {

    private final Zombie zombie;
    /** Ticks of hitting before the block goes: level 2 takes 80, level 8 and above 20. */
    private final int breakDelay;
    @Nullable private BlockPos obstacle;
    private int progress;

    public ZombieBreakBlockGoal(Zombie zombie, int difficultyLevel) {
        this.zombie = zombie;
        // The floor of 20 holds from level 8 upward; level 0 gives 100, and a negative level gives
        // more with no ceiling.
        this.breakDelay = Math.max(20, 100 - difficultyLevel * 10);
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        this.obstacle = this.findObstacle();
        return this.obstacle != null;
    }

    @Override
    public boolean m_8045_() {
        BlockPos current = this.findObstacle();
        // A different or missing obstacle returns false, so hits on one block never carry over to
        // the next.
        return current != null && current.equals(this.obstacle);
    }

    @Override
    public void m_8056_() {
        this.progress = 0;
    }

    @Override
    public void m_8037_() {
        if (this.obstacle == null) return;
        // Runs before the increment, so it fires on the first tick and every tenth tick after.
        if (this.progress % 10 == 0) this.zombie.m_6674_(InteractionHand.MAIN_HAND);
        // The block goes on the tick the count reaches breakDelay; the test checks that it still
        // stands one tick earlier.
        if (++this.progress >= this.breakDelay) {
            this.zombie.m_9236_().m_7471_(this.obstacle, false);
            // Reset so a following obstacle starts a fresh count.
            this.progress = 0;
        }
    }

    @Override
    public void m_8041_() {
        this.obstacle = null;
        this.progress = 0;
    }

    /** The first block other than air or bedrock one step toward the target, at feet then head height. */
    @Nullable
    private BlockPos findObstacle() {
        Level level = this.zombie.m_9236_();
        LivingEntity target = this.zombie.m_5448_();
        if (level.f_46443_ || target == null || !target.m_6084_()) return null;

        Vec3 toTarget = target.m_20182_().m_82546_(this.zombie.m_20182_());
        // The vertical offset is dropped, so the checked blocks are level with the zombie's feet
        // and head.
        Vec3 step = new Vec3(toTarget.f_82479_, 0, toTarget.f_82481_).m_82541_();
        // The normalised step adds at most one block to x and z before flooring, giving the block
        // directly ahead.
        BlockPos feet = BlockPos.m_274561_(this.zombie.m_20185_() + step.f_82479_,
                this.zombie.m_20186_(), this.zombie.m_20189_() + step.f_82481_);
        // Feet first: a two-high wall loses its lower block and the upper one stays, as the break
        // test checks.
        for (BlockPos pos : new BlockPos[] {feet, feet.m_7494_()}) {
            BlockState state = level.m_8055_(pos);
            if (!state.m_60795_() && !state.m_60713_(Blocks.f_50752_)) return pos;
        }
        return null;
    }
}
