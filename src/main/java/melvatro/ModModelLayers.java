package melvatro;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

/**
 * Model layer locations of the mod; MelvaTro registers their definitions and the renderers bake them.
 */
public class ModModelLayers {
    /**
     * LoadTest expects this exact location among the client layer definitions.
     */
    public static final ModelLayerLocation NUKE_MISSILE = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("melvatro", "nuke_missile"), "main");
}
