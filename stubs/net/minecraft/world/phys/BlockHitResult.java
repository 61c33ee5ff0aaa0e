// Stand-in for the host's BlockHitResult, for running the mod here.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final boolean miss;
    private final BlockPos pos;
    private final Direction direction;

    public BlockHitResult(boolean miss, BlockPos pos, Direction direction) {
        this.miss = miss;
        this.pos = pos;
        this.direction = direction;
    }

    @Override public Type m_6662_() { return miss ? Type.MISS : Type.BLOCK; }
    public BlockPos m_82425_() { return pos; }
    public Direction getDirection() { return direction; }
}
