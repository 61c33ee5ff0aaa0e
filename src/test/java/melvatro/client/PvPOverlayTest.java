/*
 * Runs one full PvP cycle on a started server and checks the client overlay that follows each
 * toggle. The server ticks to the end of the cycle to turn PvP off. A frame is then rendered after
 * a short real-time wait to read its texts and rectangles. A toggle packet sent straight to the
 * player's connection brings up the "on" overlay, and a later frame must draw nothing.
 */
package melvatro.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import melvatro.events.PvPToggleManager;
import melvatro.network.ModMessages;
import melvatro.network.PacketPvPToggleFX;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkDirection;

import org.junit.jupiter.api.Test;

class PvPOverlayTest {
    static final Minecraft mc = Minecraft.m_91087_();

    /**
     * The sleep comes before rendering because the overlay's progress follows wall-clock time, not
     * server ticks.
     */
    static GuiGraphics frameAfter(long millis) throws InterruptedException {
        Thread.sleep(millis);
        return mc.renderFrame();
    }

    @Test
    void theCycleTriggersTheOverlayForItsLifetime() throws Exception {
        MinecraftServer server = ModLoader.start();
        ServerPlayer player = server.join("Steve");
        // This is one tick short of 48000, so PvP is still on and no overlay exists yet. The next
        // tick turns it off.
        server.tick(48000 - 1);
        assertTrue(PvPToggleManager.isPvPActive());
        assertEquals(List.of(), mc.renderFrame().drawn);
        server.tick();
        assertFalse(PvPToggleManager.isPvPActive());
        GuiGraphics frame = frameAfter(400);
        assertEquals(List.of("PVP DESACTIVADO", "Armas y golpes entre jugadores no hacen daño"), frame.texts());
        assertEquals("fill  (0.0,0.0)-(427.0,240.0) #8C1A1A1A", frame.drawn.get(0).toString());
        var title = frame.drawn.get(1);
        // The title is centred: left plus right edge equals the 427-wide screen within 1, and the
        // title is 180 wide.
        assertEquals(427, title.x() + title.x2(), 1);
        assertEquals(180, title.x2() - title.x());
        ModMessages.INSTANCE.sendTo(new PacketPvPToggleFX(true), player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
        frame = frameAfter(400);
        assertEquals(List.of("PVP ACTIVADO", "Cuidate la espalda por los proximos 40 minutos"), frame.texts());
        assertEquals(0x8C3B0A0A, frame.drawn.get(0).colour());
        assertEquals(0xFFFF3030, frame.drawn.get(1).colour());
        // About 3200 ms after the packet the overlay has expired and nothing is drawn.
        assertEquals(List.of(), frameAfter(2800).drawn);
    }
}
