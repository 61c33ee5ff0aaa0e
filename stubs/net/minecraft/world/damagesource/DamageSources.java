// Stand-in for the host's DamageSources, for running the mod here.
package net.minecraft.world.damagesource;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Builds a new DamageSource on every call, while the game reuses one instance for each source with
 * no entity.
 */
public class DamageSources {
    private final RegistryAccess access;

    public DamageSources(RegistryAccess access) { this.access = access; }

    private DamageSource source(String name, Entity direct, Entity causing) {
        ResourceKey<DamageType> key = ResourceKey.m_135785_(Registries.f_268580_, ResourceLocation.parse(name));
        return new DamageSource(access.<DamageType>m_175515_(Registries.f_268580_).m_246971_(key), direct, causing);
    }

    public DamageSource m_269036_(Entity direct, Entity causing) { return source("explosion", direct, causing); }
    public DamageSource m_269333_(LivingEntity mob) { return source("mob_attack", mob, mob); }
    public DamageSource m_269425_() { return source("magic", null, null); }
    public DamageSource playerAttack(Player player) { return source("player_attack", player, player); }
}
