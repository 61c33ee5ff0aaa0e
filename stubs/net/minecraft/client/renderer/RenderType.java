// Stand-in for the host's RenderType, for running the mod here.
package net.minecraft.client.renderer;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private static final RenderType CUTOUT = new RenderType("cutout", null);
    private final String name;
    @Nullable private final ResourceLocation texture;

    private RenderType(String name, @Nullable ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    public static RenderType m_110452_(ResourceLocation texture) {
        requireTexture(texture);
        return new RenderType("entity_cutout_no_cull", texture);
    }

    public static RenderType m_110463_() { return CUTOUT; }

    /**
     * Throws when the texture file is absent from the classpath; Minecraft builds render types
     * without this check and shows a missing-texture pattern.
     */
    public static void requireTexture(ResourceLocation texture) {
        String path = "assets/" + texture.m_135827_() + "/" + texture.getPath();
        if (RenderType.class.getClassLoader().getResource(path) == null)
            throw new IllegalStateException("Missing texture " + texture + " (no " + path + " on the classpath)");
    }

    public String name() { return name; }
    @Nullable public ResourceLocation texture() { return texture; }

    @Override public boolean equals(Object o) {
        return o instanceof RenderType r && r.name.equals(name) && Objects.equals(r.texture, texture);
    }
    @Override public int hashCode() { return Objects.hash(name, texture); }
    @Override public String toString() { return texture == null ? name : name + "[" + texture + "]"; }
}
