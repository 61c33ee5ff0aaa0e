// Stand-in for the host's TieredItem, for running the mod here.
package net.minecraft.world.item;

public class TieredItem extends Item {
    public TieredItem(Tier tier, float attackDamage, Item.Properties properties) {
        // Forces stack size 1 but ignores the tier; the real class sets durability from it.
        super(properties.m_41487_(1));
    }
}
