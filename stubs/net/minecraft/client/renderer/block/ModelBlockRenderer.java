// Stand-in for the host's ModelBlockRenderer, for running the mod here.
package net.minecraft.client.renderer.block;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix4f;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;

public class ModelBlockRenderer {
    public record Drawn(BakedModel model, BlockState state, Matrix4f pose, VertexConsumer buffer, int light, int overlay) { }

    public final List<Drawn> drawn = new ArrayList<>();

    /**
     * Only records the call, copying the matrix; Minecraft draws the model's quads.
     */
    public void m_111067_(PoseStack.Pose pose, VertexConsumer buffer, BlockState state, BakedModel model, float r, float g, float b, int light, int overlay) {
        drawn.add(new Drawn(model, state, new Matrix4f(pose.pose()), buffer, light, overlay));
    }
}
