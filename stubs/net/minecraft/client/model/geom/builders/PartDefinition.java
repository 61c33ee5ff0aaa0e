// Stand-in for the host's PartDefinition, for running the mod here.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    private final List<CubeListBuilder.CubeDefinition> cubes;
    private final PartPose pose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(List<CubeListBuilder.CubeDefinition> cubes, PartPose pose) {
        this.cubes = cubes;
        this.pose = pose;
    }

    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) {
        PartDefinition child = new PartDefinition(List.copyOf(cubes.cubes()), pose);
        // Replacing a name drops its old children; Minecraft moves them onto the new part.
        children.put(name, child);
        return child;
    }

    public List<CubeListBuilder.CubeDefinition> cubes() { return cubes; }
    public PartPose pose() { return pose; }
    public Map<String, PartDefinition> children() { return children; }

    public ModelPart bake(int texW, int texH) {
        Map<String, ModelPart> parts = new LinkedHashMap<>();
        children.forEach((name, child) -> parts.put(name, child.bake(texW, texH)));
        ModelPart part = new ModelPart(cubes.stream().map(c -> new ModelPart.Cube(c.x(), c.y(), c.z(), c.w(), c.h(), c.d(), c.u(), c.v(), texW, texH)).toList(), parts);
        part.setPose(pose);
        return part;
    }
}
