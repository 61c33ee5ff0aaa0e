// Stand-in for the host's TieredItem, for running the mod here.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;
    private final float attackDamage;

    public TieredItem(Tier tier, float attackDamage, Item.Properties properties) {
        super(properties.m_41487_(1));
        this.tier = tier;
        this.attackDamage = attackDamage + tier.getAttackDamageBonus();
    }

    public Tier getTier() { return tier; }
    public float getDamage() { return attackDamage; }
}
