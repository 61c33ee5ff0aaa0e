// Stand-in for the host's Holder, for running the mod here.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public record Holder<T>(ResourceKey<T> key, T value) { }
