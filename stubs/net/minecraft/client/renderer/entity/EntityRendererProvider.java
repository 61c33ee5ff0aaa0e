// Stand-in for the host's EntityRendererProvider, for running the mod here.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context ctx);

    /**
     * Holds only models and the item-in-hand renderer; Minecraft's context also carries
     * dispatchers, resources and font.
     */
    class Context {
        private final EntityModelSet models;
        private final ItemInHandRenderer itemInHandRenderer;

        public Context(EntityModelSet models, ItemInHandRenderer itemInHandRenderer) {
            this.models = models;
            this.itemInHandRenderer = itemInHandRenderer;
        }

        public ModelPart m_174023_(ModelLayerLocation layer) { return models.bakeLayer(layer); }
        public ItemInHandRenderer m_234598_() { return itemInHandRenderer; }
    }
}
