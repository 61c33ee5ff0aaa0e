/*
 * Defines the missile's geometry and draws it. createBodyLayer builds five boxes under one root,
 * all with a pose offset of (0,8,0), on a 512 by 256 texture. The part baked from that layer is
 * passed to the constructor and kept as root. m_6973_ does nothing, so the shape never changes per
 * entity or per frame. m_7695_ draws the whole tree with the caller's pose, light and colour.
 */
package melvatro.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import melvatro.entities.NukeMissileEntity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class NukeMissileModel extends EntityModel<NukeMissileEntity> {

    private final ModelPart root;

    public NukeMissileModel(ModelPart root) {
        this.root = root;
    }

    /**
     * The parts stack along local Y from one shared origin. The fins span y 0 to 8, the body 0 to
     * 24, the neck 24 to 30 and the warhead 28 to 32. So the warhead overlaps the neck from 28 to
     * 30, and the fins sit inside the body's lower third.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition parts = mesh.m_171576_();

        // Propulsor (en Z local, cruz eje X) — coordenadas en píxeles (1/16 de bloque)
        parts.m_171599_("propulsor_x",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171481_(-6f, 0f, -0.5f, 12f, 8f, 1f),
                PartPose.m_171419_(0, 8, 0));

        // Paired with propulsor_x, this is the same 12 by 8 by 1 fin turned to lie along Z, so the
        // two form a cross through the centre.
        parts.m_171599_("propulsor_z",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 10)
                        .m_171481_(-0.5f, 0f, -6f, 1f, 8f, 12f),
                PartPose.m_171419_(0, 8, 0));

        // Cuerpo
        parts.m_171599_("cuerpo",
                CubeListBuilder.m_171558_()
                        .m_171514_(256, 0)
                        .m_171481_(-4f, 0f, -4f, 8f, 24f, 8f),
                PartPose.m_171419_(0, 8, 0));

        // Cuello
        parts.m_171599_("cuello",
                CubeListBuilder.m_171558_()
                        .m_171514_(128, 0)
                        .m_171481_(-3f, 24f, -3f, 6f, 6f, 6f),
                PartPose.m_171419_(0, 8, 0));

        // Ojiva
        parts.m_171599_("ojiva",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 128)
                        .m_171481_(-2f, 28f, -2f, 4f, 4f, 4f),
                PartPose.m_171419_(0, 8, 0));

        // Every UV offset used, up to u 256 and v 128, falls inside the 512 by 256 size declared
        // here. If this size shrinks, those offsets would fall outside it.
        return LayerDefinition.m_171565_(mesh, 512, 256);
    }

    /**
     * This gives access to the root part that the constructor received.
     */
    public ModelPart getRoot() { return root; }

    /**
     * The body is empty, so the entity's state and timing never move any part.
     */
    @Override
    public void m_6973_(NukeMissileEntity entity, float limbSwing, float limbSwingAmount,
                          float ageInTicks, float netHeadYaw, float headPitch) {}

    @Override
    public void m_7695_(PoseStack pose, VertexConsumer buffer,
                               int packedLight, int packedOverlay,
                               float red, float green, float blue, float alpha) {
        // Only root is drawn, and its child parts are drawn with it, with the caller's light,
        // overlay and colour passed on unchanged.
        root.m_104306_(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
