/*
 * A menu bound to one NukeBlockEntity that carries four integer values through a ContainerData and
 * has no item slots. The buffer constructor rebuilds the menu from network data, and both
 * constructors end in the main constructor, which registers the data with m_38884_.
 */
package melvatro.world.inventory;

import melvatro.blocks.NukeBlockEntity;
import melvatro.init.MenuInit;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;

public class NukeMenu extends AbstractContainerMenu {

    private final NukeBlockEntity blockEntity;
    private final ContainerData data;

    public NukeMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        // The object found from the buffer value is cast to NukeBlockEntity, so any other block
        // entity type throws ClassCastException, while null passes through unchecked.
        this(id, inv,
                (NukeBlockEntity) inv.f_35978_.m_9236_().m_7702_(buf.m_130135_()),
                new SimpleContainerData(4)); // containerData = 4
    }

    public NukeMenu(int id, Inventory inv, NukeBlockEntity be, ContainerData data) {
        super(MenuInit.NUKE_MENU.get(), id);
        this.blockEntity = be;
        this.data = data;
        this.m_38884_(data);
    }

    public NukeBlockEntity getBlockEntity() { return blockEntity; }
    public ContainerData getContainerData() { return data; }

    @Override
    public boolean m_6875_(Player player) { return true; }

    @Override
    public ItemStack m_7648_(Player player, int index) { return ItemStack.f_41583_; }
}
