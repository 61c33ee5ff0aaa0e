// Stand-in for the host's RegisterGuiOverlaysEvent, for running the mod here.
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;

public class RegisterGuiOverlaysEvent extends Event {
    public final Map<ResourceLocation, IGuiOverlay> overlays = new LinkedHashMap<>();

    public void registerAboveAll(String id, IGuiOverlay overlay) {
        ResourceLocation key = ResourceLocation.fromNamespaceAndPath(ModLoadingContext.get().getActiveNamespace(), id);
        if (overlays.containsKey(key)) throw new IllegalArgumentException("Overlay already registered: " + key);
        overlays.put(key, overlay);
    }
}
