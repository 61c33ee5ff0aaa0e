package melvatro;

import java.util.ArrayList;
import java.util.List;

import melvatro.events.ClusterStrikeManager;
import melvatro.events.FlyoverManager;
import melvatro.init.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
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
 * CLUSTER GLASSES (AC-130 STRAFE RUN).
 *
 * Right-click at sky/block to mark a target. A grid of impact points is built
 * around the target, oriented along the player's facing direction, and handed
 * to ClusterStrikeManager as a strafe run; a flyover is spawned right away.
 */
public class ClusterGlassesItem extends Item {

    private static final double REACH = 200.0;

    /** Length of the carpet, in blocks (front-to-back, oriented along yaw). */
    private static final int LENGTH_BLOCKS = 20;
    /** Width of the carpet, in blocks (side-to-side, perpendicular to yaw). */
    private static final int WIDTH_BLOCKS  = 10;
    /** Spacing between adjacent cluster rounds, in blocks. */
    private static final int SPACING       = 2;
    /** Delay in game ticks passed to the strafe run queue (200 = 10s). */
    private static final int CALL_DELAY_TICKS = 200;

    public ClusterGlassesItem() {
        super(new Item.Properties().m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Everything below needs the ServerLevel, so any other level returns early without
        // consuming the item or queuing anything.
        if (level.f_46443_ || !(level instanceof ServerLevel serverLevel)) {
            return InteractionResultHolder.m_19092_(stack, level.m_5776_());
        }

        BlockPos target = raytraceTarget(level, player);
        float yaw = player.m_146908_();

        // Forward direction = horizontal direction the player is facing.
        double dirX = -Math.sin(Math.toRadians(yaw));
        double dirZ =  Math.cos(Math.toRadians(yaw));
        // Side axis (perpendicular to forward), used for the width of the carpet.
        double perpX = -dirZ;
        double perpZ =  dirX;

        // Build the carpet grid around the target.
        List<BlockPos> grid = buildGrid(serverLevel, target, dirX, dirZ, perpX, perpZ);

        player.m_213846_(Component.m_237113_(
                "§4§l[AC-130] §fObjetivo marcado en §eX=" + target.m_123341_() +
                " Z=" + target.m_123343_() + "§f. Gunship inbound, ETA 10s. §c§lRÁFAGA MASIVA EN CAMINO."));

        level.m_5594_(null, player.m_20183_(),
                ModSounds.CLUSTER_BRRT.get(),
                SoundSource.HOSTILE, 8.0f, 1.0f);

        // The strafe run is delayed by 200 ticks, but the flyover below is spawned at once, so the
        // aircraft passes before the rounds land.
        ClusterStrikeManager.queueStrafeRun(serverLevel, grid, player, CALL_DELAY_TICKS);

        // Spawn the flyover right away.
        FlyoverManager.spawnFlyover(serverLevel, player);

        // The stack shrinks only when the player-side check fails.
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }

        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    /**
     * Walks the carpet length-major (length in the outer loop, width in the
     * inner loop) and places each point on the surface.
     */
    private List<BlockPos> buildGrid(ServerLevel level, BlockPos center,
                                     double dirX, double dirZ, double perpX, double perpZ) {
        List<BlockPos> points = new ArrayList<>();
        // The length runs from -10 to 10 in steps of 2, giving 11 rows. The width runs from -5 to
        // 5 in steps of 2, giving -5, -3, -1, 1, 3 and 5, which is 6 columns. That makes 66
        // points, and none lies on the centre line itself.
        int halfLen   = LENGTH_BLOCKS / 2;
        int halfWidth = WIDTH_BLOCKS  / 2;

        for (int i = -halfLen; i <= halfLen; i += SPACING) {
            for (int w = -halfWidth; w <= halfWidth; w += SPACING) {
                // The offsets are applied from the target block's centre and then floored. At
                // diagonal yaws, nearby points can round into the same column, so the list may
                // hold duplicates.
                double px = center.m_123341_() + 0.5 + dirX * i + perpX * w;
                double pz = center.m_123343_() + 0.5 + dirZ * i + perpZ * w;
                int px_i = (int) Math.floor(px);
                int pz_i = (int) Math.floor(pz);
                // Each point is snapped to its own column's top block, so the carpet follows the
                // terrain rather than the target's height.
                int py = level.m_6924_(Heightmap.Types.WORLD_SURFACE, px_i, pz_i) - 1;
                points.add(new BlockPos(px_i, py, pz_i));
            }
        }
        return points;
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
        // This fallback matches the airstrike designator: the end of a 200 block ray, dropped to
        // the top block of its column.
        BlockPos raw = BlockPos.m_274561_(end.f_82479_, end.f_82480_, end.f_82481_);
        int surfaceY = level.m_6924_(Heightmap.Types.WORLD_SURFACE,
                raw.m_123341_(), raw.m_123343_()) - 1;
        return new BlockPos(raw.m_123341_(), surfaceY, raw.m_123343_());
    }
}
