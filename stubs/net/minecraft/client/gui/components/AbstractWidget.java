// Stand-in for the host's AbstractWidget, for running the mod here.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public int x, y, width, height;
    public boolean visible = true, active = true;
    protected Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public Component getMessage() { return message; }

    /**
     * Skips the hover update that the game makes here from mouseX and mouseY.
     */
    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        if (visible) renderWidget(gui, mouseX, mouseY, partialTick);
    }

    protected abstract void renderWidget(GuiGraphics gui, int mouseX, int mouseY, float partialTick);
}
