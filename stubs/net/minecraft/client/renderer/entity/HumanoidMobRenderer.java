// Stand-in for the host's HumanoidMobRenderer, for running the mod here.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.world.entity.Mob;

public abstract class HumanoidMobRenderer<T extends Mob, M extends HumanoidModel<T>> extends MobRenderer<T, M> {
    public HumanoidMobRenderer(EntityRendererProvider.Context ctx, M model, float shadowRadius) {
        super(ctx, model, shadowRadius);
        // Only the held-item layer; Minecraft also adds head and elytra layers.
        m_115326_(new ItemInHandLayer<>(this, ctx.m_234598_()));
    }
}
