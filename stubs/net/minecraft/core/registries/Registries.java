// Stand-in for the host's Registries, for running the mod here.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.CreativeModeTab;

public class Registries {
    public static final ResourceKey<Registry<DamageType>> f_268580_ =
            ResourceKey.createRegistryKey(ResourceLocation.parse("damage_type"));
    public static final ResourceKey<Registry<CreativeModeTab>> f_279569_ =
            ResourceKey.createRegistryKey(ResourceLocation.parse("creative_mode_tab"));
}
