// Stand-in for the host's Tiers, for running the mod here.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    WOOD(0f), STONE(1f), IRON(2f), DIAMOND(3f), GOLD(0f), NETHERITE(4f);

    private final float damage;

    Tiers(float damage) { this.damage = damage; }

    @Override public float getAttackDamageBonus() { return damage; }
}
