/*
 * Draws soldiers with the player model and a held-item layer. Before each render it forces both
 * arms into the crossbow-hold pose, and it picks the texture from the soldier's synched skin
 * variant.
 */
package melvatro;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;

public class NekomataSoldierRenderer extends HumanoidMobRenderer<NekomataSoldier, PlayerModel<NekomataSoldier>> {

    public NekomataSoldierRenderer(EntityRendererProvider.Context context) {
        super(context, new PlayerModel<>(context.m_174023_(ModelLayers.f_171162_), false), 0.5f);
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
    }

    /* ================= POSE FIX ================= */

    @Override
    public void m_7392_(NekomataSoldier entity,
                        float entityYaw,
                        float partialTicks,
                        PoseStack poseStack,
                        MultiBufferSource buffer,
                        int packedLight) {

        // Fuerza al modelo a "sostener arma"
        this.m_7200_().f_102816_ = HumanoidModel.ArmPose.CROSSBOW_HOLD;
        // The model instance is shared by every soldier this renderer draws, so both arm poses are
        // set again on each call, before super renders and whatever the soldier holds.
        this.m_7200_().f_102815_ = HumanoidModel.ArmPose.CROSSBOW_HOLD;

        // super draws the model and its layers using the poses set just above.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    /* ================= TEXTURES ================= */

    @Override
    public ResourceLocation m_5478_(NekomataSoldier entity) {
        // Example: variant 3 resolves to textures/entity/npc/soldier_3.png in the melvatro
        // namespace, so the values must line up with the texture files.
        int variant = entity.m_20088_().m_135370_(NekomataSoldier.SKIN_VARIANT);

        return ResourceLocation.fromNamespaceAndPath(
                "melvatro",
                "textures/entity/npc/soldier_" + variant + ".png"
        );
    }
}
