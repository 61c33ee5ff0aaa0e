/*
 * Draws the nuke missile entity with NukeMissileModel at half scale. The model is built once from
 * the NUKE_MISSILE layer when the renderer is made. Each frame the scale and model draw sit
 * between m_85836_ and m_85849_, and the base renderer runs last.
 */
package melvatro.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import melvatro.ModModelLayers;
import melvatro.entities.NukeMissileEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class NukeMissileRenderer extends EntityRenderer<NukeMissileEntity> {

    private static final ResourceLocation TEX =
            ResourceLocation.fromNamespaceAndPath("melvatro", "textures/entity/nuke_missile.png");

    private final NukeMissileModel model;

    public NukeMissileRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.model = new NukeMissileModel(ctx.m_174023_(ModModelLayers.NUKE_MISSILE));
    }

    @Override
    public void m_7392_(NukeMissileEntity entity, float yaw, float partialTick,
                       PoseStack pose, MultiBufferSource buffers, int light) {
        pose.m_85836_();
        pose.m_85841_(0.5f, 0.5f, 0.5f); // ← cambia este número para ajustar tamaño
        VertexConsumer buffer = buffers.m_6299_(RenderType.m_110452_(TEX));
        model.m_7695_(pose, buffer, light, OverlayTexture.f_118083_, 1f, 1f, 1f, 1f);
        // This must come before super so the base renderer's work uses the unscaled pose.
        pose.m_85849_();
        super.m_7392_(entity, yaw, partialTick, pose, buffers, light);
    }

    @Override
    public ResourceLocation m_5478_(NukeMissileEntity entity) {
        // This texture is shared with AirstrikeMissileRenderer, because both draw the same model.
        return TEX;
    }
}
