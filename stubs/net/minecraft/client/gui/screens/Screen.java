// Stand-in for the host's Screen, for running the mod here.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component f_96539_;
    public int f_96543_, f_96544_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    private final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) { this.f_96539_ = title; }

    public final void init(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() { }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    public List<AbstractWidget> widgets() { return widgets; }

    public <T extends AbstractWidget> List<T> widgets(Class<T> type) {
        return widgets.stream().filter(type::isInstance).map(type::cast).toList();
    }

    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget w : widgets) w.m_88315_(gui, mouseX, mouseY, partialTick);
    }

    /**
     * Fills one flat colour whatever the state, unlike Minecraft, which draws a gradient when a
     * world is loaded and another background otherwise.
     */
    public void m_280273_(GuiGraphics gui) { gui.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010); }

    public void m_7379_() { f_96541_.setScreen(null); }
}
