// Stand-in for the host's ServerPlayer, for running the mod here.
package net.minecraft.server.level;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl f_8906_;
    private int permissionLevel;
    private LocalPlayer client;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.f_8906_ = new ServerGamePacketListenerImpl(this);
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
    public void setPermissionLevel(int level) { permissionLevel = level; }
    public LocalPlayer clientPlayer() { return client; }
    public void setClientPlayer(LocalPlayer client) { this.client = client; }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, permissionLevel); }

    // ---- the host's part of a player's input ----

    public InteractionResultHolder<ItemStack> useItem(InteractionHand hand) {
        client.sync();
        client.m_21120_(hand).m_41720_().m_7203_(client.m_9236_(), client, hand);
        return m_21120_(hand).m_41720_().m_7203_(m_9236_(), this, hand);
    }

    public InteractionResult useItemOn(BlockPos pos, Direction face) {
        client.sync();
        useItemOn(client, pos, face);
        return useItemOn(this, pos, face);
    }

    private static InteractionResult useItemOn(Player player, BlockPos pos, Direction face) {
        Level level = player.m_9236_();
        ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
        BlockHitResult hit = new BlockHitResult(false, pos, face);
        // Sneaking bypasses the block only with a main-hand item; the game also counts the off
        // hand.
        if (!(player.isShiftKeyDown() && !stack.isEmpty())) {
            BlockState state = level.m_8055_(pos);
            InteractionResult result = state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, hit);
            if (result.consumesAction()) return result;
        }
        if (stack.isEmpty()) return InteractionResult.PASS;
        return stack.m_41720_().m_6225_(new UseOnContext(level, player, InteractionHand.MAIN_HAND, hit));
    }

    public InteractionResult interact(Entity entity, InteractionHand hand) {
        return entity instanceof Mob mob ? mob.interact(this, hand) : InteractionResult.PASS;
    }

    public boolean attack(Entity target) {
        // Damage is the raw attack attribute, without the game's cooldown scaling, critical hits
        // or enchantment bonuses.
        return target.m_6469_(m_269291_().playerAttack(this), (float) getAttributeValue(Attributes.f_22281_));
    }

    public ItemStack finishUsingItem() {
        ItemStack stack = m_21205_();
        // The item's own finish step never runs; the event gets the held stack unchanged as its
        // result, with duration 0.
        MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(this, stack.copy(), 0, stack));
        return stack;
    }
}
