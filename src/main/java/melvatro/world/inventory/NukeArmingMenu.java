/*
 * Menu bound to MenuInit's NUKE_ARMING_MENU type; it has no slots, so there is no item state to
 * sync or move.
 */
package melvatro.world.inventory;

import melvatro.init.MenuInit;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/**
 * The arming menu registered as nuke_arming_menu; it holds no slots.
 */
public class NukeArmingMenu extends AbstractContainerMenu {

    /**
     * The inventory and buffer are ignored; only the id and the registered type reach the
     * superclass.
     */
    public NukeArmingMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        super(MenuInit.NUKE_ARMING_MENU.get(), id);
    }

    @Override
    public boolean m_6875_(Player player) { return true; }

    @Override
    public ItemStack m_7648_(Player player, int index) { return ItemStack.f_41583_; }
}
