/*
 * Checks the hammer that turns an eight-block nuke structure into one nuke item, and the detonator
 * used away from a nuke. build() places the structure at a given x so that each test works on its
 * own copy. Tests click the top block and then inspect the blocks, the inventory, drops and
 * messages.
 */
package melvatro.items;

import static org.junit.jupiter.api.Assertions.*;

import melvatro.init.BlockInit;
import melvatro.init.ItemInit;
import melvatro.network.ModMessages;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

class AssemblyTest {
    static final MinecraftServer server = ModLoader.start();
    static final ServerLevel level = server.overworld();

    static ServerPlayer hold(String name, Item item) {
        ServerPlayer p = server.join(name);
        // The item goes into the currently selected slot, so useItemOn uses it.
        p.getInventory().setItem(p.getInventory().selected, new ItemStack(item));
        return p;
    }

    static BlockPos[] build(int x) {
        BlockPos c = new BlockPos(x, 64, 0);
        // The layout is the centre, four offsets from it, and three blocks stacked 1 to 3 above
        // it. all[7] is the top.
        BlockPos[] all = {c, c.m_122012_(), c.m_122019_(), c.m_122029_(), c.m_122024_(), c.m_7918_(0, 1, 0), c.m_7918_(0, 2, 0), c.m_7918_(0, 3, 0)};
        Block[] b = {BlockInit.NUKE_PART_0.get(), BlockInit.NUKE_PART_1.get(), BlockInit.NUKE_PART_2.get(), BlockInit.NUKE_PART_3.get()};
        // Math.max(0, i - 4) gives NUKE_PART_0 to indices 0–4, then PART_1, PART_2 and PART_3
        // going up.
        for (int i = 0; i < 8; i++) level.m_7731_(all[i], b[Math.max(0, i - 4)].m_49966_(), 3);
        return all;
    }

    @Test
    void hammerAssemblesNukeOnHead() {
        ServerPlayer p = hold("A", ItemInit.SOLID_HAMMER.get());
        BlockPos[] all = build(10);
        p.useItemOn(all[7], Direction.UP);
        for (BlockPos pos : all) assertTrue(level.m_8055_(pos).m_60795_(), pos.toString());
        // Success clears all eight blocks and puts the nuke into inventory slot 1.
        assertTrue(p.getInventory().getItem(1).m_150930_(ItemInit.NUKE_BLOCK_ITEM.get()));
        assertTrue(p.messageTexts().toString().contains("Nekomata-01 Nuclear Bomb ensamblada"));
    }

    @Test
    void sneakingHammerWithFullInventoryDropsNuke() {
        ServerPlayer p = hold("B", ItemInit.SOLID_HAMMER.get());
        // Slots 1 to 35 are filled with full stacks, so the nuke cannot be stored and is dropped
        // instead.
        for (int i = 1; i < 36; i++) p.getInventory().setItem(i, new ItemStack(ItemInit.RAW_URANIUM.get(), 64));
        p.setShiftKeyDown(true);
        BlockPos[] all = build(20);
        p.useItemOn(all[7], Direction.UP);
        for (BlockPos pos : all) assertTrue(level.m_8055_(pos).m_60795_(), pos.toString());
        assertEquals("[1 nuke_block]", p.dropped.toString());
        assertTrue(p.messageTexts().toString().contains("ensamblada"));
    }

    @Test
    void incompleteStructureMovesNothing() {
        for (boolean sneak : new boolean[] {false, true}) {
            ServerPlayer p = hold("C" + sneak, ItemInit.SOLID_HAMMER.get());
            p.setShiftKeyDown(sneak);
            BlockPos[] all = build(sneak ? 40 : 30);
            // Removing one base block makes the structure incomplete. This is checked both
            // sneaking and not.
            level.m_7471_(all[4], false);
            p.useItemOn(all[7], Direction.UP);
            assertTrue(p.messageTexts().toString().contains("Estructura incompleta"));
            // Only the removed block is air; the other seven remain, and no nuke is given.
            for (int i = 0; i < 8; i++) assertEquals(i != 4, !level.m_8055_(all[i]).m_60795_());
            assertTrue(p.getInventory().getItem(1).isEmpty());
        }
        BlockPos[] all = build(45);
        level.m_7471_(all[4], false);
        // With no player in the context, the hammer still returns CONSUME on an incomplete
        // structure.
        UseOnContext noPlayer = new UseOnContext(level, null, InteractionHand.MAIN_HAND, new BlockHitResult(false, all[7], Direction.UP));
        assertEquals(InteractionResult.CONSUME, ItemInit.SOLID_HAMMER.get().m_6225_(noPlayer));
    }

    @Test
    void hammerElsewhereDoesNothing() {
        ServerPlayer p = hold("D", ItemInit.SOLID_HAMMER.get());
        p.setShiftKeyDown(true);
        BlockPos[] all = build(50);
        // Clicking the second block above the centre instead of the top returns PASS, sends no
        // message and leaves the structure intact.
        assertEquals(InteractionResult.PASS, p.useItemOn(all[6], Direction.UP));
        assertTrue(p.messageTexts().isEmpty());
        for (BlockPos pos : all) assertFalse(level.m_8055_(pos).m_60795_());
    }

    @Test
    void detonatorOnPlainBlockOnlyTellsClient() {
        ServerPlayer p = hold("E", ItemInit.NEKOMA01_DETONATOR.get());
        assertEquals(InteractionResult.PASS, p.useItemOn(new BlockPos(60, 63, 0), Direction.UP));
        assertTrue(p.clientPlayer().messageTexts().get(0).contains("No hay Nekomata-01 aquí"));
        assertTrue(p.messageTexts().isEmpty());
        // On a plain block the detonator only messages the client player, with no server message
        // and no network packet.
        assertTrue(ModMessages.INSTANCE.sent().isEmpty());
    }
}
