package melvatro.blocks;

import javax.annotation.Nullable;

import melvatro.init.BlockInit;
import melvatro.init.ItemInit;
import melvatro.init.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public class NukeBlock extends BaseEntityBlock {

    public NukeBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    @Nullable
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new NukeBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Ticking runs only on the server; the client gets no ticker.
        if (level.f_46443_) return null;
        return type == ModBlockEntities.NUKE_BE.get()
                ? (lvl, pos, st, be) -> NukeBlockEntity.serverTick(lvl, pos, st, (NukeBlockEntity) be)
                : null;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // Reacts only when the placed block is the head (NUKE_PART_3), so placing the head last
        // completes the check. The message needs a player placer.
        super.m_6402_(level, pos, state, placer, stack);

        if (level.m_8055_(pos).m_60713_(BlockInit.NUKE_PART_3.get())) {
            if (isValidStructure(level, pos) && placer instanceof Player player) {
                player.m_213846_(Component.m_237113_(
                        "\u00a76[Nekomata] \u00a7eEstructura completa. Usa el \u00a7bSolid Hammer \u00a7een la cabeza del misil para ensamblarlo."
                ));
            }
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                     Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        ItemStack heldItem = player.m_21120_(hand);

        // The hammer branch works only on the head block; other hammer uses fall through to the
        // checks below.
        if (state.m_60713_(BlockInit.NUKE_PART_3.get())) {
            if (heldItem.m_150930_(ItemInit.SOLID_HAMMER.get())) {
                if (!level.f_46443_) {
                    if (isValidStructure(level, pos)) {
                        assembleNukeMissile(level, pos, player);
                        return InteractionResult.SUCCESS;
                    } else {
                        player.m_213846_(Component.m_237113_(
                                "§c[Nekomata] §7Estructura incompleta. Necesitas:\n"
                                + "§e  - 5x nuke_part_0 en cruz (Y base)\n"
                                + "§e  - 1x nuke_part_1 encima del centro\n"
                                + "§e  - 1x nuke_part_2 encima\n"
                                + "§e  - 1x nuke_part_3 arriba de todo (aquí)"
                        ));
                        return InteractionResult.FAIL;
                    }
                }
                // On the client this returns success so the hand swings, while the server does the
                // assembly.
                return InteractionResult.m_19078_(level.f_46443_);
            }
        }

        if (state.m_60713_(BlockInit.NUKE_BLOCK.get())) {
            if (!level.f_46443_) {
                BlockEntity be = level.m_7702_(pos);
                if (be instanceof NukeBlockEntity nukeEntity) {
                    // The cast is reached only on the server side, where the player is a
                    // ServerPlayer. The position is written to the buffer for the menu to find its
                    // block entity.
                    NetworkHooks.openScreen((ServerPlayer) player, nukeEntity,
                            buf -> buf.m_130064_(pos));
                }
            }
            // Any NUKE_BLOCK click consumes the interaction, even if no block entity is found.
            return InteractionResult.m_19078_(level.f_46443_);
        }

        return InteractionResult.PASS;
    }

    // =====================================================================
    //  VALIDACIÓN DE ESTRUCTURA
    //
    //  Formación 3D (relativa a la cabeza):
    //
    //    Y-0: nuke_part_3   (cabeza - aquí se usa el Solid Hammer)
    //    Y-1: nuke_part_2
    //    Y-2: nuke_part_1
    //    Y-3: nuke_part_0 en el centro + 4x nuke_part_0 al norte, sur, este y oeste (cruz)
    //
    //  Requiere: 5x nuke_part_0, 1x nuke_part_1, 1x nuke_part_2, 1x nuke_part_3
    // =====================================================================

    /**
     * @param headPos posición de la cabeza (nuke_part_3) donde se hizo clic
     */
    public static boolean isValidStructure(Level level, BlockPos headPos) {
        // 1. Cabeza debe ser nuke_part_3
        if (!level.m_8055_(headPos).m_60713_(BlockInit.NUKE_PART_3.get())) return false;

        // 2. Cuerpo superior → nuke_part_2
        BlockPos upperBodyPos = headPos.m_6625_(1);
        if (!level.m_8055_(upperBodyPos).m_60713_(BlockInit.NUKE_PART_2.get())) return false;

        // 3. Cuerpo medio → nuke_part_1
        BlockPos bodyPos = headPos.m_6625_(2);
        if (!level.m_8055_(bodyPos).m_60713_(BlockInit.NUKE_PART_1.get())) return false;

        // 4. Centro base → nuke_part_0
        BlockPos centerBase = headPos.m_6625_(3);
        if (!level.m_8055_(centerBase).m_60713_(BlockInit.NUKE_PART_0.get())) return false;

        // 5. Cruz base en Z  → norte y sur del centro
        if (!level.m_8055_(centerBase.m_122012_()).m_60713_(BlockInit.NUKE_PART_0.get())) return false; // Z-1
        if (!level.m_8055_(centerBase.m_122019_()).m_60713_(BlockInit.NUKE_PART_0.get())) return false; // Z+1

        // 6. Cruz base en X  → este y oeste del centro
        if (!level.m_8055_(centerBase.m_122029_()).m_60713_(BlockInit.NUKE_PART_0.get())) return false; // X+1
        if (!level.m_8055_(centerBase.m_122024_()).m_60713_(BlockInit.NUKE_PART_0.get())) return false;

        return true;
    }

    private void assembleNukeMissile(Level level, BlockPos headPos, Player player) {
        BlockPos upperBodyPos = headPos.m_6625_(1);
        BlockPos bodyPos      = headPos.m_6625_(2);
        BlockPos centerBase   = headPos.m_6625_(3);

        // Destruir todos los bloques de la estructura (sin drops)
        level.m_7471_(headPos, false);      // nuke_part_3
        level.m_7471_(upperBodyPos, false); // nuke_part_2
        level.m_7471_(bodyPos, false);      // nuke_part_1
        level.m_7471_(centerBase, false);   // nuke_part_0 (centro)
        level.m_7471_(centerBase.m_122012_(), false); // Z-1
        level.m_7471_(centerBase.m_122019_(), false); // Z+1
        level.m_7471_(centerBase.m_122029_(), false); // X+1
        level.m_7471_(centerBase.m_122024_(), false);

        level.m_5594_(null, headPos, SoundEvents.f_11671_, SoundSource.BLOCKS, 1.0f, 1.0f);

        ItemStack missileStack = new ItemStack(ItemInit.NUKE_BLOCK_ITEM.get(), 1);
        // If the inventory is full, the item is dropped at the player instead of being lost.
        if (!player.m_36356_(missileStack)) {
            player.m_36176_(missileStack, false);
        }

        player.m_213846_(Component.m_237113_(
                "§a[Nekomata] §fNekomata-01 Nuclear Bomb ensamblada. §c¡CUIDADO CON ESO!"
        ));
    }
}
