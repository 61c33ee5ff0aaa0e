/*
 * This is the screen for a NukeMenu, where a target X and Z are entered and sent to the server.
 * Both fields start with the block's own coordinates. A valid click sends PacketArmNuke with the
 * block position and target, then closes. A bad value keeps the screen open and turns both fields
 * red. Each frame it shows the block entity's armed flag and a countdown from container data slot
 * 3.
 */
package melvatro.client;

import melvatro.network.ModMessages;
import melvatro.network.PacketArmNuke;
import melvatro.world.inventory.NukeMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class NukeScreen extends AbstractContainerScreen<NukeMenu> {

    private static final ResourceLocation BG =
            ResourceLocation.fromNamespaceAndPath("melvatro", "textures/gui/nuke_gui.png");

    private EditBox fieldX;
    private EditBox fieldZ;

    // Posición del bloque Nuke — se guarda en el constructor
    private BlockPos nukePos;

    public NukeScreen(NukeMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // These set the screen to 176 by 166, the same size m_7286_ copies from BG.
        this.f_97726_  = 176;
        this.f_97727_ = 166;
        // The block position is read once here, and both the field defaults and the packet use it.
        this.nukePos = menu.getBlockEntity().m_58899_();
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // This centres the panel. For example, a width of 400 gives (400-176)/2=112.
        int startX = (this.f_96543_  - this.f_97726_)  / 2;
        int startY = (this.f_96544_ - this.f_97727_) / 2;

        // Campo X
        fieldX = new EditBox(this.f_96547_, startX + 30, startY + 50, 50, 16, Component.m_237113_("X"));
        fieldX.m_94199_(8);
        // This lets through empty text, a lone "-" and optionally signed digits. Empty or "-"
        // still pass this check but fail later in onArmClick.
        fieldX.m_94153_(s -> s.isEmpty() || s.matches("-?\\d*"));
        fieldX.m_94144_(String.valueOf(nukePos.m_123341_()));
        m_142416_(fieldX);

        // Campo Z
        fieldZ = new EditBox(this.f_96547_, startX + 100, startY + 50, 50, 16, Component.m_237113_("Z"));
        fieldZ.m_94199_(8);
        fieldZ.m_94153_(s -> s.isEmpty() || s.matches("-?\\d*"));
        fieldZ.m_94144_(String.valueOf(nukePos.m_123343_()));
        m_142416_(fieldZ);

        // Boton ARMAR
        m_142416_(Button.m_253074_(
            Component.m_237113_("§c⚠ ARMAR ⚠"), btn -> onArmClick()
        ).m_252987_(startX + 38, startY + 90, 100, 20).m_253136_());
    }

    private void onArmClick() {
        try {
            // trim has no effect here because the filter lets no spaces in. Empty text, a lone "-"
            // and numbers outside int range all throw NumberFormatException.
            int tx = Integer.parseInt(fieldX.m_94155_().trim());
            int tz = Integer.parseInt(fieldZ.m_94155_().trim());

            // The packet is sent before the screen closes, and the screen closes only when both
            // values have parsed.
            ModMessages.INSTANCE.sendToServer(new PacketArmNuke(nukePos, tx, tz));

            // Cerrar la GUI
            this.m_7379_();

        } catch (NumberFormatException e) {
            // Both fields turn 0xFF5555 even if only one failed. This colour is never set back,
            // because the screen only closes after a success.
            fieldX.m_94202_(0xFF5555);
            fieldZ.m_94202_(0xFF5555);
        }
    }

    @Override
    protected void m_7286_(GuiGraphics gui, float partialTick, int mouseX, int mouseY) {
        int startX = (this.f_96543_  - this.f_97726_)  / 2;
        int startY = (this.f_96544_ - this.f_97727_) / 2;
        gui.m_280218_(BG, startX, startY, 0, 0, this.f_97726_, this.f_97727_);
    }

    @Override
    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        // m_280273_ runs before super, so anything it draws sits under the panel and widgets.
        m_280273_(gui);
        super.m_88315_(gui, mouseX, mouseY, partialTick);

        int startX = (this.f_96543_  - this.f_97726_)  / 2;
        int startY = (this.f_96544_ - this.f_97727_) / 2;

        gui.m_280488_(this.f_96547_, "Nekomata-01 Nuclear Bomb",
                startX + 20, startY + 10, 0xFF0000);
        gui.m_280488_(this.f_96547_, "Target X:", startX + 10,  startY + 53,  0xFFFFFF);
        gui.m_280488_(this.f_96547_, "Target Z:", startX + 80,  startY + 53,  0xFFFFFF);

        // The armed flag is read from the block entity on every frame, so the text follows the
        // block's client-side state.
        boolean armed = f_97732_.getBlockEntity().isArmed();
        gui.m_280488_(this.f_96547_,
                armed ? "§a● ARMADA — Usa el detonador" : "§7○ Sin armar",
                startX + 10, startY + 120, 0xFFFFFF);

        // The value is in ticks and is shown in whole seconds by integer division. For example, 59
        // ticks shows "2s", and 19 ticks shows "0s" while the line is still visible.
        int cdTicks = f_97732_.getContainerData().m_6413_(3);
        if (cdTicks > 0) {
            gui.m_280488_(this.f_96547_, "§c⏱ DETONACION EN: " + cdTicks / 20 + "s",
                    startX + 10, startY + 140, 0xFF0000);
        }
    }

    @Override
    protected void m_280003_(GuiGraphics gui, int mouseX, int mouseY) {}
}
