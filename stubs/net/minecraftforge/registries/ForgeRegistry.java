// Stand-in for the host's ForgeRegistry, for running the mod here.
package net.minecraftforge.registries;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<T> implements IForgeRegistry<T> {
    private final ResourceKey<Registry<T>> key;
    private final Map<ResourceLocation, T> values = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();

    public ForgeRegistry(ResourceKey<Registry<T>> key) { this.key = key; }

    @Override public ResourceKey<Registry<T>> getRegistryKey() { return key; }
    /**
     * An unknown id gives null here, unlike Forge, where a defaulted registry such as blocks
     * returns its default entry.
     */
    @Override public T getValue(ResourceLocation id) { return values.get(id); }
    @Override public ResourceLocation getKey(T value) { return keys.get(value); }
    @Override public Set<ResourceLocation> getKeys() { return values.keySet(); }
    @Override public boolean containsKey(ResourceLocation id) { return values.containsKey(id); }

    @Override
    public void register(ResourceLocation id, T value) {
        if (values.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
        values.put(id, value);
        keys.put(value, id);
    }
}
