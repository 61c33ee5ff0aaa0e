// Stand-in for the host's EditBox, for running the mod here.
package net.minecraft.client.gui.components;

import java.util.Objects;
import java.util.function.Predicate;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private int textColor = 0xE0E0E0;
    private Predicate<String> filter = Objects::nonNull;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) value = value.substring(0, maxLength);
    }

    public void m_94153_(Predicate<String> filter) { this.filter = filter; }

    public void m_94144_(String text) {
        if (filter.test(text)) value = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public String m_94155_() { return value; }

    public void m_94202_(int color) { textColor = color; }

    public int getTextColor() { return textColor; }

    public void type(String text) {
        for (char c : text.toCharArray()) {
            String next = c == '\b' ? value.isEmpty() ? value : value.substring(0, value.length() - 1) : value + c;
            boolean allowed = c == '\b' || c != '§' && c >= ' ' && c != 127 && value.length() < maxLength;
            if (allowed && filter.test(next)) value = next;
        }
    }

    @Override
    protected void renderWidget(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        // Always draws the unfocused border; the game paints it white while the box has focus, and
        // also draws a cursor and scrolls long text.
        gui.m_280509_(x - 1, y - 1, x + width + 1, y + height + 1, 0xFFA0A0A0);
        gui.m_280509_(x, y, x + width, y + height, 0xFF000000);
        gui.m_280056_(font, value, x + 4, y + (height - 8) / 2, textColor, true);
    }
}
