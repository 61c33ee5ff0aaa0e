// Stand-in for the host's CubeListBuilder, for running the mod here.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    public record CubeDefinition(float x, float y, float z, float w, float h, float d, int u, int v) { }

    private final List<CubeDefinition> cubes = new ArrayList<>();
    private int u, v;

    public static CubeListBuilder m_171558_() { return new CubeListBuilder(); }

    public CubeListBuilder m_171514_(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    /**
     * Stores no mirror flag or deformation, which Minecraft's builder keeps per box.
     */
    public CubeListBuilder m_171481_(float x, float y, float z, float w, float h, float d) {
        cubes.add(new CubeDefinition(x, y, z, w, h, d, u, v));
        return this;
    }

    public List<CubeDefinition> cubes() { return cubes; }
}
