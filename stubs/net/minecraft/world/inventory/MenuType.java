// Stand-in for the host's MenuType, for running the mod here.
package net.minecraft.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> implements IForgeMenuType<T> {
    private final MenuSupplier<T> constructor;

    public MenuType(MenuSupplier<T> constructor) { this.constructor = constructor; }

    public T create(int windowId, Inventory inventory) { return constructor.create(windowId, inventory); }

    @Override
    public T create(int windowId, Inventory inventory, @Nullable FriendlyByteBuf extraData) {
        return constructor instanceof IContainerFactory<T> factory ? factory.create(windowId, inventory, extraData) : create(windowId, inventory);
    }

    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int windowId, Inventory inventory);
    }
}
