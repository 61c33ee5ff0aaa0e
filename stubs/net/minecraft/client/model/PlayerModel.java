// Stand-in for the host's PlayerModel, for running the mod here.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    public final boolean slim;

    public PlayerModel(ModelPart root, boolean slim) {
        super(root);
        this.slim = slim;
    }

    /**
     * Builds only the seven base parts; Minecraft's player mesh also adds jacket, sleeve, pants,
     * ear and cloak parts.
     */
    public static MeshDefinition createMesh(boolean slim) {
        MeshDefinition mesh = new MeshDefinition();
        float arm = slim ? 3 : 4;
        float[][] boxes = {{0, 0, -4, -8, -4, 8, 8, 8, 0, 0}, {32, 0, -4, -8, -4, 8, 8, 8, 0, 0}, {16, 16, -4, 0, -2, 8, 12, 4, 0, 0},
            {40, 16, 1 - arm, -2, -2, arm, 12, 4, -5, 2}, {32, 48, -1, -2, -2, arm, 12, 4, 5, 2},
            {0, 16, -2, 0, -2, 4, 12, 4, -1.9f, 12}, {16, 48, -2, 0, -2, 4, 12, 4, 1.9f, 12}};
        String[] names = {"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"};
        for (int i = 0; i < names.length; i++) {
            float[] b = boxes[i];
            mesh.m_171576_().m_171599_(names[i], CubeListBuilder.m_171558_().m_171514_((int) b[0], (int) b[1]).m_171481_(b[2], b[3], b[4], b[5], b[6], b[7]),
                    PartPose.m_171419_(b[8], b[9], 0));
        }
        return mesh;
    }
}
