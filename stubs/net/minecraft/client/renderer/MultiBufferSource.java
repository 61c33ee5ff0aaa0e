// Stand-in for the host's MultiBufferSource, for running the mod here.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.resources.ResourceLocation;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    record Vertex(float x, float y, float z, float u, float v, int light, int overlay) { }

    final class Buffer implements VertexConsumer {
        public final RenderType type;
        public final List<Vertex> vertices = new ArrayList<>();

        Buffer(RenderType type) { this.type = type; }

        /**
         * Drops the colour values.
         */
        @Override
        public void vertex(float x, float y, float z, float r, float g, float b, float a, float u, float v, int overlay, int light) {
            vertices.add(new Vertex(x, y, z, u, v, light, overlay));
        }
    }

    class Recorder implements MultiBufferSource {
        public final List<Buffer> buffers = new ArrayList<>();

        /**
         * Opens a new buffer on every call, even for a repeated type, where Minecraft's buffer
         * source reuses one builder per render type.
         */
        @Override
        public VertexConsumer m_6299_(RenderType type) {
            Buffer b = new Buffer(type);
            buffers.add(b);
            return b;
        }

        public List<RenderType> types() { return buffers.stream().map(b -> b.type).toList(); }
        public List<ResourceLocation> textures() { return buffers.stream().map(b -> b.type.texture()).filter(t -> t != null).toList(); }
        public List<Vertex> vertices() { return buffers.stream().flatMap(b -> b.vertices.stream()).toList(); }
    }
}
