// Stand-in for the host's ModelManager, for running the mod here.
package net.minecraft.client.resources.model;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class ModelManager {
    private record Model(ResourceLocation location) implements BakedModel { }

    private static final BakedModel MISSING = new Model(ResourceLocation.parse("minecraft:builtin/missing"));
    private final Set<ResourceLocation> additional = new LinkedHashSet<>();

    public void registerAdditional(ResourceLocation location) { additional.add(location); }

    public BakedModel getModel(ResourceLocation location) {
        String path = "assets/" + location.m_135827_() + "/models/" + location.getPath() + ".json";
        boolean exists = ModelManager.class.getClassLoader().getResource(path) != null;
        // Only registered locations with classpath JSON resolve here; the game bakes all item
        // models too.
        return additional.contains(location) && exists ? new Model(location) : MISSING;
    }
}
