// Stand-in for the host's GuiGraphics, for running the mod here.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Vector3f;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public record Drawn(String kind, String text, float x, float y, float x2, float y2, int colour, boolean shadow) {
        @Override public String toString() {
            return String.format("%s %s (%.1f,%.1f)-(%.1f,%.1f) #%08X%s", kind, text, x, y, x2, y2, colour, shadow ? " shadow" : "");
        }
    }

    private final PoseStack pose = new PoseStack();
    public final List<Drawn> drawn = new ArrayList<>();

    public PoseStack m_280168_() { return pose; }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int w, int h) {
        RenderType.requireTexture(texture);
        add("blit", texture + " uv " + u + "," + v, x, y, x + w, y + h, 0xFFFFFFFF, false);
    }

    public int m_280488_(Font font, String text, int x, int y, int colour) { return m_280056_(font, text, x, y, colour, true); }

    public int m_280056_(Font font, String text, int x, int y, int colour, boolean shadow) {
        int w = font.m_92895_(text);
        // Records the colour as passed; the game's font makes a colour with no alpha bits, such as
        // 0xFFFFFF, fully opaque.
        add("text", text, x, y, x + w, y + font.lineHeight, colour, shadow);
        return x + w + (shadow ? 1 : 0);
    }

    /**
     * Records the corners as given; the game's fill swaps them, so either order paints the same
     * rectangle.
     */
    public void m_280509_(int x1, int y1, int x2, int y2, int colour) { add("fill", "", x1, y1, x2, y2, colour, false); }

    private void add(String kind, String text, float x1, float y1, float x2, float y2, int colour, boolean shadow) {
        Vector3f a = pose.last().pose().transformPosition(new Vector3f(x1, y1, 0));
        Vector3f b = pose.last().pose().transformPosition(new Vector3f(x2, y2, 0));
        drawn.add(new Drawn(kind, text, a.x, a.y, b.x, b.y, colour, shadow));
    }

    public List<String> texts() { return drawn.stream().filter(d -> d.kind.equals("text")).map(Drawn::text).toList(); }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder();
        drawn.forEach(d -> sb.append(d).append('\n'));
        return sb.toString();
    }
}
