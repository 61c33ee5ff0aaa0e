// Stand-in for the host's BlockPlaceContext, for running the mod here.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
    private final UseOnContext ctx;

    public BlockPlaceContext(UseOnContext ctx) {
        super(ctx.m_43725_(), ctx.m_43723_(), ctx.getHand(), new BlockHitResult(false, ctx.m_8083_(), ctx.getClickedFace()));
        this.ctx = ctx;
    }

    /**
     * This is always the clicked face's neighbour, while Minecraft keeps the clicked spot if that
     * block is replaceable.
     */
    @Override public BlockPos m_8083_() { return ctx.m_8083_().relative(ctx.getClickedFace()); }

    public Direction m_8125_() {
        return ctx.m_43723_() == null ? Direction.NORTH : Direction.fromYRot(ctx.m_43723_().m_146908_());
    }
}
