// Stand-in for the host's ModelLayers, for running the mod here.
package net.minecraft.client.model.geom;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation f_171162_ = new ModelLayerLocation(ResourceLocation.parse("minecraft:player"), "main");

    /**
     * Only the player layer; Minecraft builds every vanilla layer, in LayerDefinitions.
     */
    public static Map<ModelLayerLocation, LayerDefinition> createRoots() {
        Map<ModelLayerLocation, LayerDefinition> roots = new LinkedHashMap<>();
        roots.put(f_171162_, LayerDefinition.m_171565_(PlayerModel.createMesh(false), 64, 64));
        return roots;
    }
}
