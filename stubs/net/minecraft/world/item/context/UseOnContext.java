// Stand-in for the host's UseOnContext, for running the mod here.
package net.minecraft.world.item.context;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    @Nullable private final Player player;
    private final InteractionHand hand;
    private final BlockHitResult hit;
    private final Level level;

    public UseOnContext(Level level, @Nullable Player player, InteractionHand hand, BlockHitResult hit) {
        this.level = level;
        this.player = player;
        this.hand = hand;
        this.hit = hit;
    }

    public Level m_43725_() { return level; }
    @Nullable public Player m_43723_() { return player; }
    public BlockPos m_8083_() { return hit.m_82425_(); }
    public Direction getClickedFace() { return hit.getDirection(); }
    public InteractionHand getHand() { return hand; }
    /**
     * With no player this gives the shared empty stack, whereas Minecraft keeps the stack the
     * context was built with.
     */
    public ItemStack getItemInHand() { return player == null ? ItemStack.f_41583_ : player.m_21120_(hand); }
}
