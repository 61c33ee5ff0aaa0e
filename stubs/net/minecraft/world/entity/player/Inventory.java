// Stand-in for the host's Inventory, for running the mod here.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final Player f_35978_;
    public final List<ItemStack> items;
    public final List<ItemStack> offhand;
    public int selected;

    public Inventory(Player player) {
        this.f_35978_ = player;
        this.items = new ArrayList<>(java.util.Collections.nCopies(36, ItemStack.f_41583_));
        this.offhand = new ArrayList<>(List.of(ItemStack.f_41583_));
    }

    public Inventory(Player player, Inventory shared) {
        this.f_35978_ = player;
        this.items = shared.items;
        this.offhand = shared.offhand;
    }

    public ItemStack getSelected() { return items.get(selected); }
    public ItemStack getItem(int slot) { return items.get(slot); }
    public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }

    /**
     * Unlike Minecraft, tagged stacks never merge here even when equal, and neither the selected
     * slot nor the offhand is tried first.
     */
    public boolean add(ItemStack stack) {
        for (ItemStack s : items) {
            if (stack.isEmpty()) break;
            if (!s.isEmpty() && s.m_41720_() == stack.m_41720_() && s.getTag() == null && stack.getTag() == null) {
                int move = Math.min(stack.getCount(), s.getMaxStackSize() - s.getCount());
                s.grow(move);
                stack.m_41774_(move);
            }
        }
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            if (items.get(i).isEmpty()) {
                ItemStack put = stack.copy();
                put.setCount(Math.min(stack.getCount(), stack.getMaxStackSize()));
                items.set(i, put);
                stack.m_41774_(put.getCount());
            }
        }
        return stack.isEmpty();
    }
}
