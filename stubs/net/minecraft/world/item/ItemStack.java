// Stand-in for the host's ItemStack, for running the mod here.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);

    @Nullable private final Item item;
    private int count;
    @Nullable private CompoundTag tag;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(@Nullable Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /**
     * A stack holding AIR with a positive count is not empty here, whereas Minecraft treats any
     * AIR stack as empty.
     */
    public boolean isEmpty() { return item == null || count <= 0; }
    public boolean m_41619_() { return isEmpty(); }
    public Item m_41720_() { return isEmpty() ? Items.AIR : item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void grow(int n) { count += n; }
    public void m_41774_(int n) { count -= n; }
    public boolean m_150930_(Item other) { return m_41720_() == other; }
    public int getMaxStackSize() { return m_41720_().getMaxStackSize(); }
    @Nullable public CompoundTag getTag() { return tag; }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public CompoundTag save(CompoundTag out) {
        out.m_128359_("id", ForgeRegistries.ITEMS.getKey(m_41720_()).toString());
        out.m_128405_("Count", count);
        if (tag != null) out.put("tag", tag.copy());
        return out;
    }

    public static ItemStack of(CompoundTag in) {
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(in.getString("id"))), in.m_128451_("Count"));
        if (in.m_128441_("tag")) stack.tag = in.getCompound("tag").copy();
        return stack;
    }

    /**
     * This copies even an empty stack, where Minecraft returns the shared empty stack.
     */
    public ItemStack copy() {
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.copy();
        return copy;
    }

    @Override public String toString() { return getCount() + " " + m_41720_(); }
}
