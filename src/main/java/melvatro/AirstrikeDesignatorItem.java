/*
 * Server-side use of a single-stack item that casts a ray up to 200 blocks from the player's eyes,
 * takes the hit block or the top block below the ray's end, and spawns up to 50 missile entities
 * above that point. Each missile gets its own scattered impact block and random delay before it is
 * added to the level; the player gets a chat message and two sounds, and the item is consumed
 * unless the ability flag is set.
 */
package melvatro;

import java.util.Random;

import melvatro.entities.AirstrikeMissileEntity;
import melvatro.init.ModEntities;
import melvatro.init.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * AIRSTRIKE DESIGNATOR.
 *
 * Right-click marks a target and calls in 50 missiles spawned in a column
 * above it, each with a random horizontal scatter and a random delay.
 */
public class AirstrikeDesignatorItem extends Item {

    private static final double REACH = 200.0;

    private static final int MISSILE_COUNT  = 50;
    /**
     * nextInt(31) - 15 yields offsets from -15 to 15 inclusive on each of X and Z.
     */
    private static final int SCATTER        = 15;   // ±15 horizontal scatter
    /**
     * Added to the target's Y, not the scattered impact's surface, so every missile starts at the
     * same height.
     */
    private static final int SPAWN_HEIGHT   = 70;   // blocks above the target
    private static final int CALL_DELAY_TICKS  = 200;
    /**
     * Delays come out as 200 + nextInt(300), so 200 to 499 ticks.
     */
    private static final int BOMBARD_DURATION_TICKS = 300;

    private static final Random RNG = new Random();

    public AirstrikeDesignatorItem() {
        super(new Item.Properties().m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Spawning runs only when f_46443_ is false; the result is still returned on either side.
        if (!level.f_46443_) {
            BlockPos target = raytraceTarget(level, player);

            player.m_213846_(Component.m_237113_(
                    "§b[NSD - AIRSTRIKE] §fCoordenadas fijadas: §eX=" + target.m_123341_() +
                    " Y=" + target.m_123342_() +
                    " Z=" + target.m_123343_() +
                    "§f. Bombardero inbound, ETA 10s."));

            level.m_5594_(null, player.m_20183_(), SoundEvents.f_11736_,
                    SoundSource.PLAYERS, 0.6f, 1.8f);
            level.m_5594_(null, player.m_20183_(), ModSounds.AIRSTRIKE_INCOMING.get(),
                    SoundSource.PLAYERS, 6.0f, 1.0f);

            // Spawn the missile column with staggered delays
            for (int i = 0; i < MISSILE_COUNT; i++) {
                AirstrikeMissileEntity missile =
                        ModEntities.AIRSTRIKE_MISSILE.get().m_20615_(level);
                // A null entity skips this pass without retrying, so fewer than MISSILE_COUNT
                // missiles can spawn.
                if (missile == null) continue;

                int ox = RNG.nextInt(SCATTER * 2 + 1) - SCATTER;
                int oz = RNG.nextInt(SCATTER * 2 + 1) - SCATTER;
                // Only X and Z shift; the impact keeps the target's Y even on uneven ground.
                BlockPos impact = target.m_7918_(ox, 0, oz);

                // The +0.5 centres the missile over its impact block.
                missile.m_7678_(
                        impact.m_123341_() + 0.5,
                        target.m_123342_() + SPAWN_HEIGHT,
                        impact.m_123343_() + 0.5,
                        0.0f, 0.0f);
                missile.setTarget(impact);
                missile.setDelay(CALL_DELAY_TICKS + RNG.nextInt(BOMBARD_DURATION_TICKS));
                level.m_7967_(missile);
            }

            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
        }

        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    private BlockPos raytraceTarget(Level level, Player player) {
        Vec3 eye = player.m_20299_(1.0f);
        Vec3 look = player.m_20252_(1.0f);
        Vec3 end = eye.m_82520_(
                look.f_82479_ * REACH,
                look.f_82480_ * REACH,
                look.f_82481_ * REACH);

        BlockHitResult hit = level.m_45547_(new ClipContext(
                eye, end,
                ClipContext.Block.OUTLINE,
                ClipContext.Fluid.NONE,
                player));

        if (hit.m_6662_() == HitResult.Type.BLOCK) {
            return hit.m_82425_();
        }
        // On a miss the ray's end column is used, and the heightmap minus one picks its topmost
        // block, e.g. an end point at x=120, z=-40 targets the surface block of that column.
        BlockPos raw = BlockPos.m_274561_(end.f_82479_, end.f_82480_, end.f_82481_);
        int surfaceY = level.m_6924_(Heightmap.Types.WORLD_SURFACE,
                raw.m_123341_(), raw.m_123343_()) - 1;
        return new BlockPos(raw.m_123341_(), surfaceY, raw.m_123343_());
    }
}
