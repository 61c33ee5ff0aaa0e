// Stand-in for the host's Font, for running the mod here.
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;

    /**
     * Every character counts six wide, unlike the real per-glyph widths.
     */
    public int m_92895_(String text) { return 6 * text.replaceAll("§.", "").length(); }
}
