/*
 * Checks the weather and PvP event managers on a running server: acid rain that hurts only
 * survival players under open sky, and a PvP switch that turns off after a fixed play time and
 * back on after one of four pause lengths. Both tests rely on the chat messages each player
 * receives, read with last, and on the sounds and packets the server records; a static listener
 * stores every LivingHurtEvent.
 */
package melvatro.world;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import melvatro.events.PvPToggleManager;
import melvatro.init.ModDamageTypes;
import melvatro.init.ModSounds;
import melvatro.network.ModMessages;
import melvatro.network.PacketPvPToggleFX;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

class WeatherPvPTest {
    static final MinecraftServer server = ModLoader.start();
    static final ServerLevel level = server.overworld();
    static final List<LivingHurtEvent> hurts = new ArrayList<>();
    static { MinecraftForge.EVENT_BUS.addListener((LivingHurtEvent e) -> hurts.add(e)); }

    /**
     * Throws if the player has no messages yet.
     */
    static String last(ServerPlayer p) {
        return p.messageTexts().get(p.messageTexts().size() - 1);
    }

    @Test
    void acidRainHurtsSurvivalPlayersUnderOpenSkyOnly() {
        ServerPlayer open = server.join("Open"), roofed = server.join("Roofed"), builder = server.join("Builder");
        roofed.m_6027_(50.5, 64, 50.5);
        level.m_7731_(new BlockPos(50, 66, 50), Blocks.STONE.m_49966_(), 3);
        builder.setCreative(true);
        boolean normal = false, acid = false;
        // Each round stops and then starts rain. Every start must send one message, the same to
        // roofed and open players, and a message containing "ÁCIDA" marks acid rain. The loop ends
        // once both kinds have been seen, so rain is acid when it exits; 100 rounds is the cap.
        for (int i = 0; i < 100 && !(normal && acid); i++) {
            level.setRaining(false);
            server.tick();
            int before = open.messages.size();
            level.setRaining(true);
            server.tick();
            assertEquals(before + 1, open.messages.size());
            assertEquals(last(open), last(roofed));
            acid = last(open).contains("ÁCIDA");
            if (!acid && !normal) {
                normal = true;
                // Plain rain must leave a healed player at 20 after 20 ticks.
                open.m_21153_(20);
                server.tick(20);
                assertEquals(20f, open.m_21223_());
            }
        }
        assertTrue(normal && acid);
        for (ServerPlayer p : List.of(open, roofed, builder)) p.m_21153_(20);
        hurts.clear();
        server.tick(40);
        level.setRaining(false);
        // In 40 ticks of acid rain only the open survival player takes damage: two hits of 2, from
        // 20 down to 16.
        assertEquals(16f, open.m_21223_());
        assertEquals(20f, roofed.m_21223_());
        assertEquals(20f, builder.m_21223_());
        assertEquals(2, hurts.stream().filter(h -> h.getEntity() == open && h.getSource().is(ModDamageTypes.ACID_RAIN) && h.getAmount() == 2f).count());
    }

    @Test
    void pvpGoesOffAfter40MinutesThenBackOnAfterOneOfFourPauses() {
        ServerPlayer a = server.join("Alice"), b = server.join("Bob");
        // The loop runs until m_46467_ reaches 47999 while day time is held at 1000, so m_46467_
        // has to keep advancing despite the reset; the switch then flips on the next tick, at
        // 48000 ticks, or 40 minutes at 1200 ticks per minute.
        while (level.m_46467_() < 47999) {
            level.setDayTime(1000);
            server.tick();
        }
        assertTrue(PvPToggleManager.isPvPActive());
        assertTrue(a.attack(b));
        assertEquals(19f, b.m_21223_());
        int sent = ModMessages.INSTANCE.sent().size();
        server.tick();
        assertFalse(PvPToggleManager.isPvPActive());
        for (ServerPlayer p : List.of(a, b)) {
            assertTrue(last(p).contains("DESACTIVADO"));
            assertTrue(level.sounds.stream().anyMatch(s -> s.sound() == ModSounds.PVP_DEACTIVATED.get() && s.x() == p.m_20183_().m_123341_() + 0.5));
        }
        // Each switch sends one effects packet per online player.
        var fx = List.copyOf(ModMessages.INSTANCE.sent().subList(sent, ModMessages.INSTANCE.sent().size()));
        assertEquals(server.players().size(), fx.size());
        assertTrue(fx.stream().allMatch(s -> s.message() instanceof PacketPvPToggleFX) && fx.stream().anyMatch(s -> s.player() == b));
        assertFalse(a.attack(b));
        assertEquals(19f, b.m_21223_());
        Zombie z = EntityType.f_20501_.m_20615_(level);
        z.m_6027_(3.5, 64, 0.5);
        level.m_7967_(z);
        // Mobs can still be hit while PvP is off.
        assertTrue(a.attack(z));
        assertEquals(19f, z.m_21223_());
        z.m_146870_();
        // The pause length is parsed from the message; for example 15 minutes gives 18000 ticks,
        // of which the first 17999 keep PvP off and the next turns it on.
        int minutes = Integer.parseInt(last(a).replaceAll(".*por (\\d+) minutos.*", "$1"));
        assertTrue(List.of(15, 30, 45, 60).contains(minutes));
        for (int i = 1; i < minutes * 1200; i++) {
            level.setDayTime(1000);
            server.tick();
        }
        assertFalse(PvPToggleManager.isPvPActive());
        server.tick();
        assertTrue(PvPToggleManager.isPvPActive());
        assertTrue(last(b).contains("ACTIVO"));
        assertTrue(level.sounds.stream().anyMatch(s -> s.sound() == ModSounds.PVP_ACTIVATED.get()));
        // Switching back on sends a second round of packets the same size as the first.
        assertEquals(fx.size() * 2, ModMessages.INSTANCE.sent().size() - sent);
    }
}
