// Stand-in for the host's TagKey, for running the mod here.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location) { }
