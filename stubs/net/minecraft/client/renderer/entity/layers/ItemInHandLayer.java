// Stand-in for the host's ItemInHandLayer, for running the mod here.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class ItemInHandLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    private final ItemInHandRenderer itemInHandRenderer;

    public ItemInHandLayer(RenderLayerParent<T, M> parent, ItemInHandRenderer itemInHandRenderer) {
        super(parent);
        this.itemInHandRenderer = itemInHandRenderer;
    }

    @Override
    public void m_6494_(PoseStack pose, MultiBufferSource buffers, int light, T entity, float limbSwing, float limbSwingAmount,
                        float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        ItemStack main = entity.m_21205_(), off = entity.m_21206_();
        if (main.m_41619_() && off.m_41619_()) return;
        // Both stacks are drawn under one shared pose, with no arm translation and no left-handed
        // swap, unlike the game's layer.
        pose.m_85836_();
        if (!main.m_41619_()) itemInHandRenderer.renderItem(entity, main, false, pose, buffers, light);
        if (!off.m_41619_()) itemInHandRenderer.renderItem(entity, off, true, pose, buffers, light);
        pose.m_85849_();
    }
}
