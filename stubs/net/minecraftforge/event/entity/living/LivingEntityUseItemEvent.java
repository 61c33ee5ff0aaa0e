// Stand-in for the host's LivingEntityUseItemEvent, for running the mod here.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class LivingEntityUseItemEvent extends LivingEvent {
    private final ItemStack item;

    public LivingEntityUseItemEvent(LivingEntity entity, ItemStack item) {
        super(entity);
        this.item = item;
    }

    public ItemStack getItem() { return item; }

    public static class Finish extends LivingEntityUseItemEvent {
        /**
         * Drops duration and result, which Forge's Finish event keeps.
         */
        public Finish(LivingEntity entity, ItemStack item, int duration, ItemStack result) {
            super(entity, item);
        }
    }
}
