// Stand-in for the host's Registry, for running the mod here.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final Map<ResourceKey<T>, Holder<T>> holders = new HashMap<>();
    private final Function<ResourceKey<T>, T> loader;

    public Registry(Function<ResourceKey<T>, T> loader) { this.loader = loader; }

    public Holder<T> m_246971_(ResourceKey<T> key) {
        return holders.computeIfAbsent(key, k -> {
            T value = loader.apply(k);
            if (value == null) throw new IllegalStateException("Missing key in registry: " + k);
            return new Holder<>(k, value);
        });
    }
}
