// Stand-in for the host's PickaxeItem, for running the mod here.
package net.minecraft.world.item;

public class PickaxeItem extends TieredItem {
    public PickaxeItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        // Attack speed is dropped here, unlike the real pickaxe.
        super(tier, attackDamage, properties);
    }
}
