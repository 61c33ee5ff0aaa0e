// Stand-in for the host's IForgeRegistry, for running the mod here.
package net.minecraftforge.registries;

import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<T> {
    ResourceKey<Registry<T>> getRegistryKey();

    @Nullable T getValue(ResourceLocation key);

    @Nullable ResourceLocation getKey(T value);

    Set<ResourceLocation> getKeys();

    boolean containsKey(ResourceLocation key);

    void register(ResourceLocation key, T value);
}
