// Stand-in for the host's BlockItem, for running the mod here.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext ctx) {
        Level level = ctx.m_43725_();
        if (level.f_46443_) return InteractionResult.SUCCESS;
        BlockPlaceContext place = new BlockPlaceContext(ctx);
        BlockState state = block.m_5573_(place);
        // Placement needs m_60795_ true at the target and plays no sound, while Minecraft accepts
        // any replaceable block there and plays the place sound.
        if (state == null || !level.m_8055_(place.m_8083_()).m_60795_()) return InteractionResult.FAIL;
        level.m_7731_(place.m_8083_(), state, 11);
        ItemStack stack = ctx.getItemInHand();
        block.m_6402_(level, place.m_8083_(), state, ctx.m_43723_(), stack);
        Player player = ctx.m_43723_();
        if (player == null || !player.m_150110_().f_35937_) stack.m_41774_(1);
        return InteractionResult.CONSUME;
    }
}
