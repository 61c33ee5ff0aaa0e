package melvatro;

import melvatro.blocks.NukeBlock;
import melvatro.init.BlockInit;
import melvatro.init.ItemInit;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * SolidHammerItem — iron-tier PickaxeItem.
 * Right-click with the hammer on the head of the nuke structure to assemble the Nuke.
 * Destroys the 8 structure blocks and gives the player a NukeBlockItem.
 */
public class SolidHammerItem extends PickaxeItem {

    public SolidHammerItem() {
        super(Tiers.IRON, 3, -3.0F, new Item.Properties());
    }

    @Override
    public InteractionResult m_6225_(UseOnContext ctx) { // useOn
        Level level = ctx.m_43725_();
        BlockPos pos = ctx.m_8083_();
        BlockState state = level.m_8055_(pos);

        // Only act if the clicked block is the NukePart3 (top of structure)
        if (!state.m_60713_(BlockInit.NUKE_PART_3.get())) {
            return InteractionResult.PASS;
        }

        // World edits and rewards happen only on the server; the client returns without touching
        // the world but still reports the use below.
        if (!level.f_46443_) {
            // Server side: verify structure is complete before assembling
            if (NukeBlock.isValidStructure(level, pos)) {
                // Assembly runs only after the structure check passes, so every removal in
                // assembleFromHammer assumes the full layout is present.
                assembleFromHammer(level, pos, ctx);
            } else if (ctx.m_43723_() != null) {
                // As on success, a use context with no player gets no message.
                ctx.m_43723_().m_213846_(
                        Component.m_237113_(
                                "§c[Nekomata] §7Estructura incompleta. Necesitas 5x nuke_part_0 en cruz + part_1 + part_2 + part_3 arriba."));
            }
        }

        // Gives SUCCESS on the client (so the hand swings) and CONSUME on the server, even when
        // the structure was incomplete.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    private void assembleFromHammer(Level level, BlockPos headPos, UseOnContext ctx) {
        // headPos is NukePart3
        BlockPos upperBody = headPos.m_6625_(1); // NukePart2
        // The column is read downward from the clicked head: part 2, then part 1, then the part 0
        // center three blocks below.
        BlockPos body = headPos.m_6625_(2); // NukePart1
        BlockPos center = headPos.m_6625_(3); // NukePart0

        // Remove all 8 blocks (vertical column plus the cross around the center)
        level.m_7471_(headPos, false);
        level.m_7471_(upperBody, false);
        level.m_7471_(body, false);
        level.m_7471_(center, false);
        // The four horizontal neighbours of the center complete the cross, for eight blocks in
        // all.
        level.m_7471_(center.m_122012_(), false);
        level.m_7471_(center.m_122019_(), false);
        level.m_7471_(center.m_122029_(), false);
        level.m_7471_(center.m_122024_(), false);

        // Sound
        level.m_5594_(null, headPos, SoundEvents.f_11671_, SoundSource.BLOCKS, 1.0F, 0.8F);

        // Give bomb item to player
        Player player = ctx.m_43723_();
        // The use context may carry no player, so there is no reward or message then.
        if (player != null) {
            ItemStack stack = new ItemStack(ItemInit.NUKE_BLOCK_ITEM.get(), 1);
            // If the inventory is full, the item is dropped at the player instead of being lost.
            if (!player.m_36356_(stack)) {
                player.m_36176_(stack, false);
            }
            player.m_213846_(
                    Component.m_237113_(
                            "§a[Nekomata] §fNekomata-01 Nuclear Bomb ensamblada. §c¡CUIDADO CON ESO!"));
        }
    }
}
