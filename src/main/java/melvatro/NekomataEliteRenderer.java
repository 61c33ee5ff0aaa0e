/*
 * Renders allies with the player model plus a held-item layer, choosing each texture from the
 * ally's synched skin variant.
 */
package melvatro;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;

public class NekomataEliteRenderer extends HumanoidMobRenderer<NekomataAlly, PlayerModel<NekomataAlly>> {

    public NekomataEliteRenderer(EntityRendererProvider.Context context) {
        super(context, new PlayerModel<>(context.m_174023_(ModelLayers.f_171162_), false), 0.5f);
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
    }

    @Override
    public ResourceLocation m_5478_(NekomataAlly entity) {
        // Reading the synched value lets the client show the skin rolled on the server; for
        // example, variant 2 loads textures/entity/npc/elite_2.png.
        int variant = entity.m_20088_().m_135370_(NekomataAlly.SKIN_VARIANT);
        return ResourceLocation.fromNamespaceAndPath("melvatro", "textures/entity/npc/elite_" + variant + ".png");
    }
}
