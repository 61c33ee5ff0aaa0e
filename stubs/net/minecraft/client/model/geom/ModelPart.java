// Stand-in for the host's ModelPart, for running the mod here.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public final class ModelPart {
    public record Cube(float x, float y, float z, float w, float h, float d, float u, float v, float texW, float texH) { }

    public float x, y, z, xRot, yRot, zRot;
    public boolean visible = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart getChild(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public List<Cube> cubes() { return cubes; }
    public Map<String, ModelPart> children() { return children; }

    public void setPose(PartPose pose) {
        x = pose.x(); y = pose.y(); z = pose.z(); xRot = pose.xRot(); yRot = pose.yRot(); zRot = pose.zRot();
    }

    public void m_104306_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
        if (!visible) return;
        pose.m_85836_();
        Matrix4f m = pose.last().pose();
        m.translate(x / 16f, y / 16f, z / 16f).rotateZYX(zRot, yRot, xRot);
        // Emits each cube's eight corners as loose vertices with rough UVs, unlike Minecraft,
        // which emits one four-vertex quad with a normal per face.
        for (Cube c : cubes) {
            for (int i = 0; i < 8; i++) {
                Vector3f p = m.transformPosition(new Vector3f(c.x + ((i & 1) != 0 ? c.w : 0), c.y + ((i & 2) != 0 ? c.h : 0), c.z + ((i & 4) != 0 ? c.d : 0)).div(16f));
                float u = (c.u + ((i & 1) != 0 ? 2 * (c.w + c.d) : 0)) / c.texW, v = (c.v + ((i & 2) != 0 ? c.d + c.h : 0)) / c.texH;
                buffer.vertex(p.x, p.y, p.z, r, g, b, a, u, v, overlay, light);
            }
        }
        for (ModelPart child : children.values()) child.m_104306_(pose, buffer, light, overlay, r, g, b, a);
        pose.m_85849_();
    }
}
