package melvatro.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

/**
 * Overlay full-screen que aparece cuando alguien cambia el estado de PvP.
 *
 * Fase: FADE_IN (0.35s) → HOLD (1.6s) → FADE_OUT (1.2s)
 * Colores: activado = rojo oscuro / desactivado = gris oscuro
 */
public class PvPFXOverlay {

    /**
     * Static state: only one overlay is active at a time and a new trigger restarts it.
     */
    private static boolean activated = false;
    /**
     * -1 means idle; render returns immediately.
     */
    private static long triggerTimeMillis = -1;

    // Tiempos en segundos
    private static final float FADE_IN_SEC  = 0.35f;
    private static final float HOLD_SEC     = 1.60f;
    private static final float FADE_OUT_SEC = 1.20f;
    /**
     * 0.35 + 1.6 + 1.2 = 3.15 s in total.
     */
    private static final float TOTAL_SEC    = FADE_IN_SEC + HOLD_SEC + FADE_OUT_SEC;

    public static void trigger(boolean wasActivated) {
        activated = wasActivated;
        triggerTimeMillis = System.currentTimeMillis();
    }

    public static final IGuiOverlay HUD = PvPFXOverlay::render;

    private static void render(ForgeGui gui, GuiGraphics gfx,
                                float partialTick, int width, int height) {
        if (triggerTimeMillis < 0) return;

        // Uses wall-clock time, so the effect continues even when the game is paused.
        float elapsed = (System.currentTimeMillis() - triggerTimeMillis) / 1000f;
        // Past the end it resets to idle so later frames exit early.
        if (elapsed >= TOTAL_SEC) {
            triggerTimeMillis = -1;
            return;
        }

        // Calcular alpha de la capa de fondo
        float alpha = computeAlpha(elapsed);
        if (alpha <= 0f) return;

        // Color base
        int baseColor = activated ? 0xFF3B0A0A : 0xFF1A1A1A;

        // Capa de fondo semi-transparente
        int bgAlpha = (int)(alpha * 140);
        // Replaces the alpha of baseColor; at full alpha 140/255 gives a translucent layer.
        int overlayColor = (bgAlpha << 24) | (baseColor & 0x00FFFFFF);
        gfx.m_280509_(0, 0, width, height, overlayColor);

        // Texto principal
        Font font = Minecraft.m_91087_().f_91062_;
        String title = activated ? "PVP ACTIVADO" : "PVP DESACTIVADO";
        String subtitle = activated
                ? "Cuidate la espalda por los proximos 40 minutos"
                : "Armas y golpes entre jugadores no hacen daño";

        // Text fades with the same curve but reaches full opacity. It stays at 4 or more, since the
        // font draws a lower alpha as opaque.
        int textAlpha = Math.max(4, Math.min(255, (int)(alpha * 255)));
        int titleColor = (textAlpha << 24) | (activated ? 0xFF3030 : 0xC0C0C0);
        int subColor   = (textAlpha << 24) | 0xEEEEEE;

        // Dibujar título (doble escala)
        int titleScale = 2;
        // Width is multiplied by the scale so the title is centred after the 2x scaling.
        int titleWidth = font.m_92895_(title) * titleScale;
        int titleX = (width - titleWidth) / 2;
        int titleY = height / 2 - 20;

        gfx.m_280168_().m_85836_();
        // Translate before scaling so the position is in screen pixels and not scaled.
        gfx.m_280168_().m_252880_(titleX, titleY, 0);
        gfx.m_280168_().m_85841_(titleScale, titleScale, 1f);
        gfx.m_280056_(font, title, 0, 0, titleColor, true);
        gfx.m_280168_().m_85849_();

        // Subtítulo
        int subWidth = font.m_92895_(subtitle);
        gfx.m_280056_(font, subtitle, (width - subWidth) / 2, height / 2 + 14, subColor, true);
    }

    /**
     * Linear 0→1 over the fade-in, 1 during hold, then 1→0; e.g. t = 2.55 gives 1 − 0.6/1.2 = 0.5.
     */
    private static float computeAlpha(float t) {
        if (t < FADE_IN_SEC) {
            return t / FADE_IN_SEC;
        } else if (t < FADE_IN_SEC + HOLD_SEC) {
            return 1f;
        } else {
            float fadeOutT = t - FADE_IN_SEC - HOLD_SEC;
            return 1f - (fadeOutT / FADE_OUT_SEC);
        }
    }
}
