// Stand-in for the host's LivingEntityRenderer, for running the mod here.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    protected M model;
    protected final List<RenderLayer<T, M>> layers = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context ctx, M model, float shadowRadius) {
        super(ctx);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) { return layers.add(layer); }

    @Override public M m_7200_() { return model; }

    /**
     * Unlike Minecraft, skips body rotation, limb swing, head look and hurt tint: the model and
     * layers get zeros except age, and the overlay is fixed.
     */
    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        pose.m_85836_();
        pose.m_85841_(-1f, -1f, 1f);
        pose.m_85837_(0.0, -1.501, 0.0);
        float age = entity.f_19797_ + partialTick;
        model.m_6973_(entity, 0f, 0f, age, 0f, 0f);
        model.m_7695_(pose, buffers.m_6299_(model.renderType(m_5478_(entity))), light, OverlayTexture.f_118083_, 1f, 1f, 1f, 1f);
        for (RenderLayer<T, M> layer : layers) layer.m_6494_(pose, buffers, light, entity, 0f, 0f, partialTick, age, 0f, 0f);
        pose.m_85849_();
        super.m_7392_(entity, yaw, partialTick, pose, buffers, light);
    }
}
