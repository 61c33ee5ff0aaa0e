/*
 * Draws the airstrike missile with the nuke missile's model and texture at a smaller scale. The
 * model is built once in the constructor from the NUKE_MISSILE layer. m_7392_ brackets the scale
 * and model draw between m_85836_ and m_85849_, then calls the base renderer.
 */
package melvatro.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import melvatro.ModModelLayers;
import melvatro.entities.AirstrikeMissileEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class AirstrikeMissileRenderer extends EntityRenderer<AirstrikeMissileEntity> {

    private static final ResourceLocation TEX =
            ResourceLocation.fromNamespaceAndPath("melvatro", "textures/entity/nuke_missile.png");

    private final NukeMissileModel model;  // Reutiliza el mismo modelo del misil nuclear

    public AirstrikeMissileRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.model = new NukeMissileModel(ctx.m_174023_(ModModelLayers.NUKE_MISSILE));
    }

    @Override
    public void m_7392_(AirstrikeMissileEntity entity, float yaw, float partialTick,
                       PoseStack pose, MultiBufferSource buffers, int light) {
        pose.m_85836_();
        // This is 0.35 against 0.5 in NukeMissileRenderer, so the shared model draws at 70% of the
        // nuke missile's size.
        pose.m_85841_(0.35f, 0.35f, 0.35f);  // Más pequeño que el misil nuclear
        VertexConsumer buffer = buffers.m_6299_(RenderType.m_110452_(TEX));
        model.m_7695_(pose, buffer, light, OverlayTexture.f_118083_, 1f, 1f, 1f, 1f);
        // Runs before super so the base renderer gets the pose without the 0.35 scale.
        pose.m_85849_();
        super.m_7392_(entity, yaw, partialTick, pose, buffers, light);
    }

    @Override
    public ResourceLocation m_5478_(AirstrikeMissileEntity entity) {
        // This is the nuke missile's texture, so it matches the borrowed model's UV layout.
        return TEX;
    }
}
