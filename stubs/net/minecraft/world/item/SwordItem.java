// Stand-in for the host's SwordItem, for running the mod here.
package net.minecraft.world.item;

public class SwordItem extends TieredItem {
    public SwordItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        // Attack speed is dropped here, unlike the real sword.
        super(tier, attackDamage, properties);
    }
}
