// Stand-in for the host's DefaultAttributes, for running the mod here.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    public static void put(EntityType<?> type, AttributeSupplier supplier) { SUPPLIERS.put(type, supplier); }

    public static AttributeSupplier getSupplier(EntityType<?> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier != null) return supplier;
        if (type == EntityType.f_20501_) return Zombie.createAttributes().m_22265_();
        if (type == EntityType.PLAYER) return Player.createAttributes().m_22265_();
        // Types without a registered supplier, other than zombie and player, fall back to generic
        // monster attributes here, which Minecraft does not do.
        return Monster.m_33035_().m_22265_();
    }
}
