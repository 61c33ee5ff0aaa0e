// Stand-in for the host's AbstractContainerScreen, for running the mod here.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected int f_97726_ = 176, f_97727_ = 166;
    protected int leftPos, topPos;
    protected final T f_97732_;
    /**
     * Fixed literal here, where Minecraft uses the player inventory's display name.
     */
    protected final Component playerInventoryTitle = Component.m_237113_("Inventory");

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
    }

    public T getMenu() { return f_97732_; }

    @Override
    protected void m_7856_() {
        leftPos = (f_96543_ - f_97726_) / 2;
        topPos = (f_96544_ - f_97727_) / 2;
    }

    /**
     * Unlike Minecraft, draws no slots, item stacks, hover highlight or carried stack.
     */
    @Override
    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        m_7286_(gui, partialTick, mouseX, mouseY);
        super.m_88315_(gui, mouseX, mouseY, partialTick);
        gui.m_280168_().m_85836_();
        gui.m_280168_().m_252880_(leftPos, topPos, 0);
        m_280003_(gui, mouseX, mouseY);
        gui.m_280168_().m_85849_();
    }

    protected abstract void m_7286_(GuiGraphics gui, float partialTick, int mouseX, int mouseY);

    protected void m_280003_(GuiGraphics gui, int mouseX, int mouseY) {
        gui.m_280056_(f_96547_, f_96539_.getString(), 8, 6, 0x404040, false);
        gui.m_280056_(f_96547_, playerInventoryTitle.getString(), 8, f_97727_ - 94, 0x404040, false);
    }
}
