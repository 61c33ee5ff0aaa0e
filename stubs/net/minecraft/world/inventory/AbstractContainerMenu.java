// Stand-in for the host's AbstractContainerMenu, for running the mod here.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final int f_38840_;
    @Nullable private final MenuType<?> menuType;
    private final List<ContainerData> dataSlots = new ArrayList<>();

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected void m_38884_(ContainerData data) { dataSlots.add(data); }

    public int dataCount() { return dataSlots.stream().mapToInt(ContainerData::m_6499_).sum(); }

    public int getData(int index) { return slot(index, false, 0); }

    public void setData(int index, int value) { slot(index, true, value); }

    private int slot(int index, boolean set, int value) {
        for (ContainerData d : dataSlots) {
            if (index >= d.m_6499_()) { index -= d.m_6499_(); continue; }
            if (set) d.m_8050_(index, value);
            return d.m_6413_(index);
        }
        throw new IndexOutOfBoundsException("No data slot " + index);
    }

    public abstract boolean m_6875_(Player player);

    public abstract ItemStack m_7648_(Player player, int index);
}
