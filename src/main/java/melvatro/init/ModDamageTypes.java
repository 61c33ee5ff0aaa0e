/*
 * Defines resource keys for three damage types in the melvatro namespace, plus a helper that turns
 * a key into a DamageSource.
 */
package melvatro.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.Level;

public class ModDamageTypes {
    public static final ResourceKey<DamageType> BLEEDING = ResourceKey.m_135785_(
            Registries.f_268580_, ResourceLocation.fromNamespaceAndPath("melvatro", "bleeding"));
    
    public static final ResourceKey<DamageType> INFECTION = ResourceKey.m_135785_(
            Registries.f_268580_, ResourceLocation.fromNamespaceAndPath("melvatro", "infection"));
    
    public static final ResourceKey<DamageType> ACID_RAIN = ResourceKey.m_135785_(
            Registries.f_268580_, ResourceLocation.fromNamespaceAndPath("melvatro", "acid_rain"));

    /**
     * Looks the key up in the level's damage type registry on every call and wraps the resulting
     * holder in a new DamageSource with no attacking entity. The level must hold an entry for the
     * key, or the lookup cannot return a holder.
     */
    public static DamageSource getSource(Level level, ResourceKey<DamageType> key) {
        return new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(key));
    }
}
