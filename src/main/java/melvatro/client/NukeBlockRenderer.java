/*
 * Draws the block entity as the baked model "melvatro:block/nuke_missile", enlarged around the
 * block's horizontal centre. The light it uses comes from the position above the block, not from
 * the light passed in. The model is looked up through the client instance on every frame, so the
 * constructor keeps no state.
 */
package melvatro.client;

import com.mojang.blaze3d.vertex.PoseStack;

import melvatro.blocks.NukeBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;

public class NukeBlockRenderer implements BlockEntityRenderer<NukeBlockEntity> {

    // Escala grande del misil sobre la plataforma
    private static final float SCALE = 1.5f;

    public NukeBlockRenderer(BlockEntityRendererProvider.Context ctx) {}

    @Override
    public void m_6922_(NukeBlockEntity blockEntity, float partialTick,
                       PoseStack pose, MultiBufferSource buffers,
                       int combinedLight, int combinedOverlay) {

        // If the level is null, the combinedLight passed in is used as it is.
        Level level = blockEntity.m_58904_();
        if (level != null) {
            // Block and sky light are read at the position from m_7494_ and packed into one value
            // that replaces combinedLight.
            BlockPos above = blockEntity.m_58899_().m_7494_();
            int blockLight = level.m_45517_(LightLayer.BLOCK, above);
            int skyLight   = level.m_45517_(LightLayer.SKY,   above);
            combinedLight  = LightTexture.m_109885_(blockLight, skyLight);
        }

        pose.m_85836_();

        // Centrar y escalar
        pose.m_85837_(0.5, 0.0, 0.5);
        // The pose moves by +0.5, scales, then moves by -0.5, so the scale is centred on the block
        // in X and Z. For example, x=0 maps to 0.5+1.5*(0-0.5)=-0.25 and x=1 maps to 1.25, so the
        // model is 1.5 blocks wide. Y is scaled from 0, so the model grows upward only.
        pose.m_85841_(SCALE, SCALE, SCALE);
        pose.m_85837_(-0.5, 0.0, -0.5);

        Minecraft mc = Minecraft.m_91087_();
        BakedModel bakedModel = mc.m_91304_().getModel(
                ResourceLocation.fromNamespaceAndPath("melvatro", "block/nuke_missile")
        );

        // The model is drawn with the default state of Blocks.f_50016_ and a white tint of 1,1,1.
        // OverlayTexture.f_118083_ is used in place of combinedOverlay.
        mc.m_91289_().m_110937_().m_111067_(
                pose.m_85850_(),
                buffers.m_6299_(RenderType.m_110463_()),
                Blocks.f_50016_.m_49966_(),
                bakedModel,
                1f, 1f, 1f,
                combinedLight,
                OverlayTexture.f_118083_
        );

        pose.m_85849_();
    }

    @Override
    public boolean m_5932_(NukeBlockEntity blockEntity) {
        // This returns true for every block entity and does not check its state.
        return true;
    }

    @Override
    public int m_142163_() {
        // This is a fixed 256 for every block entity.
        return 256;
    }
}
