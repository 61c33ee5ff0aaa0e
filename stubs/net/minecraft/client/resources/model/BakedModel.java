// Stand-in for the host's BakedModel, for running the mod here.
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public interface BakedModel {
    ResourceLocation location();
}
