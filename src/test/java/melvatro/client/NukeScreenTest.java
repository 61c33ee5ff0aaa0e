/*
 * Drives the nuke block's arming screen and detonator end to end with a client and server from
 * ModLoader: opening the GUI, typing target coordinates, pressing the first button, drawing the
 * screen and launching. Two players join once; Steve acts and Alex only receives broadcasts.
 * Packet checks read ModMessages' sent log, so each test compares against a count taken before it
 * acts.
 */
package melvatro.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import melvatro.blocks.NukeBlockEntity;
import melvatro.init.BlockInit;
import melvatro.init.ItemInit;
import melvatro.network.ModMessages;
import melvatro.network.PacketArmNuke;
import melvatro.network.PacketLaunchNuke;
import melvatro.world.inventory.NukeMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;

class NukeScreenTest {
    static final MinecraftServer server = ModLoader.start();
    static final Minecraft mc = Minecraft.m_91087_();
    static final ServerPlayer other = server.join("Alex"), steve = server.join("Steve");

    /**
     * Places a nuke block at height 64 and returns its block entity, which the cast expects the
     * block to create.
     */
    static NukeBlockEntity nuke(int x, int z) {
        BlockPos pos = new BlockPos(x, 64, z);
        server.overworld().m_7731_(pos, BlockInit.NUKE_BLOCK.get().m_49966_(), 3);
        return (NukeBlockEntity) server.overworld().m_7702_(pos);
    }

    static void near(BlockPos pos) { steve.m_6027_(pos.m_123341_() + 2.5, 64, pos.m_123343_() + 0.5); }

    /**
     * Opens the screen from two blocks away with an empty hand and no sneaking, then returns its
     * edit boxes in order, X first then Z.
     */
    static List<EditBox> open(BlockPos pos) {
        near(pos);
        steve.setShiftKeyDown(false);
        steve.getInventory().setItem(0, ItemStack.f_41583_);
        steve.useItemOn(pos, Direction.UP);
        return assertInstanceOf(NukeScreen.class, mc.screen).widgets(EditBox.class);
    }

    static void press() { mc.screen.widgets(Button.class).get(0).press(); }

    static int sent() { return ModMessages.INSTANCE.sent().size(); }

    /**
     * Uses the detonator while sneaking on the block, then returns Steve's last message with each
     * section sign and its following code removed.
     */
    static String launch(BlockPos pos) {
        near(pos);
        steve.getInventory().setItem(0, new ItemStack(ItemInit.NEKOMA01_DETONATOR.get()));
        steve.setShiftKeyDown(true);
        steve.useItemOn(pos, Direction.UP);
        List<String> m = steve.messageTexts();
        return m.get(m.size() - 1).replaceAll("§.", "");
    }

    @Test
    void armingThroughTheScreenSendsTheTargetAndCloses() {
        NukeBlockEntity be = nuke(-7, 5);
        List<EditBox> f = open(be.m_58899_());
        // The fields start with the block's own X and Z.
        assertEquals("-7 5", f.get(0).m_94155_() + " " + f.get(1).m_94155_());
        assertSame(be, ((NukeMenu) mc.serverMenu()).getBlockEntity());
        var menu = mc.serverMenu();
        // Backspaces clear the old values first; pressing then sends the arm packet, arms the
        // block entity, puts the target in menu data 0 and 1 and closes the screen.
        f.get(0).type("\b\b100");
        f.get(1).type("\b-40");
        press();
        assertInstanceOf(PacketArmNuke.class, ModMessages.INSTANCE.sent().get(sent() - 1).message());
        assertTrue(be.isArmed());
        assertEquals(List.of(100, -40), List.of(menu.getData(0), menu.getData(1)));
        assertTrue(steve.messageTexts().get(steve.messageTexts().size() - 1).contains("Bomba ARMADA. Target: X=100 Z=-40"));
        assertNull(mc.screen);
    }

    @Test
    void fieldsTakeEightSignedDigitsAndAnEmptyFieldSendsNothing() {
        NukeBlockEntity be = nuke(12, 34);
        List<EditBox> f = open(be.m_58899_());
        // Letters are dropped, a minus stays only at the start and input stops at eight
        // characters, so this typing yields -1234567.
        f.get(0).type("\b\b-x1-2345678901");
        assertEquals("-1234567", f.get(0).m_94155_());
        f.get(1).type("\b\b");
        int before = sent();
        // With Z empty, pressing sends nothing, keeps the screen open and the block unarmed, and
        // both fields get text colour 0xFF5555.
        press();
        assertEquals(before, sent());
        assertEquals(List.of(0xFF5555, 0xFF5555), List.of(f.get(0).getTextColor(), f.get(1).getTextColor()));
        assertNotNull(mc.screen);
        assertFalse(be.isArmed());
        mc.setScreen(null);
    }

    @Test
    void theScreenDrawsItsTextureTitleStateAndCountdown() {
        NukeBlockEntity be = nuke(20, 0);
        open(be.m_58899_());
        String frame = mc.renderFrame().toString();
        // The texture is drawn from uv 0,0 over (125,37)-(301,203), a 176 by 166 panel.
        assertTrue(frame.contains("blit melvatro:textures/gui/nuke_gui.png uv 0,0 (125.0,37.0)-(301.0,203.0)"), frame);
        for (String s : new String[] {"Nekomata-01 Nuclear Bomb", "Target X:", "Target Z:", "Sin armar"})
            assertTrue(frame.contains(s), s);
        assertFalse(frame.contains("DETONACION"));
        mc.setScreen(null);
        ModMessages.INSTANCE.sendToServer(new PacketArmNuke(be.m_58899_(), 1, 1));
        ModMessages.INSTANCE.sendToServer(new PacketLaunchNuke(be.m_58899_()));
        open(be.m_58899_());
        // The launch starts a 600-tick countdown; 21 ticks later 579 remain, which shows as 28s.
        server.tick(21);
        List<String> texts = mc.renderFrame().texts();
        assertTrue(texts.contains("§a● ARMADA — Usa el detonador"), texts.toString());
        assertTrue(texts.contains("§c⏱ DETONACION EN: 28s"), texts.toString());
        mc.setScreen(null);
    }

    @Test
    void theDetonatorLaunchesOnlyAnArmedNuke() {
        NukeBlockEntity be = nuke(-20, 0);
        // An unarmed block only answers with an error and starts no count.
        assertEquals("[Nekomata-01] Error: Bomba no armada. Abre la GUI y presiona ARMAR primero.", launch(be.m_58899_()));
        assertFalse(be.saveWithoutMetadata().m_128471_("Counting"));
        be.arm(true);
        int before = sent();
        // Once armed, one PacketLaunchNuke is sent, Alex gets the same last message, and Countdown
        // is 600 ticks, 30 seconds at 20 ticks per second.
        assertTrue(launch(be.m_58899_()).startsWith("[ALERTA NUCLEAR] Nekomata-01 lanzada. Detonación en 30 segundos"));
        assertInstanceOf(PacketLaunchNuke.class, ModMessages.INSTANCE.sent().get(before).message());
        assertEquals(before + 1, sent());
        assertEquals(steve.messages.get(steve.messages.size() - 1), other.messages.get(other.messages.size() - 1));
        assertEquals(600, be.saveWithoutMetadata().m_128451_("Countdown"));
        // Using the detonator where no nuke block stands sends no packet and shows a client-side
        // message instead.
        launch(new BlockPos(-20, 63, 3));
        List<String> client = steve.clientPlayer().messageTexts();
        assertTrue(client.get(client.size() - 1).contains("No hay Nekomata-01"));
        assertEquals(before + 1, sent());
    }

    @Test
    void aPlayerMoreThanEightBlocksAwayCanNeitherArmNorLaunch() {
        NukeBlockEntity be = nuke(40, 0), armed = nuke(40, 20);
        armed.arm(true);
        // Steve stands about 8.5 blocks from the first block's centre and 11.5 from the second's,
        // both past eight, so neither packet changes anything.
        steve.m_6027_(40.5, 64, 9);
        ModMessages.INSTANCE.sendToServer(new PacketArmNuke(be.m_58899_(), 1, 1));
        ModMessages.INSTANCE.sendToServer(new PacketLaunchNuke(armed.m_58899_()));
        assertFalse(be.isArmed());
        assertFalse(armed.saveWithoutMetadata().m_128471_("Counting"));
    }
}
