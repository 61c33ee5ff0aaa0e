// Stand-in for the host's ModelEvent, for running the mod here.
package net.minecraftforge.client.event;

import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public abstract class ModelEvent extends Event {
    public static class RegisterAdditional extends ModelEvent {
        private final ModelManager models;

        public RegisterAdditional(ModelManager models) { this.models = models; }

        public void register(ResourceLocation model) { models.registerAdditional(model); }
    }
}
