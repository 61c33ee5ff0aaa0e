// Stand-in for the host's RegisterEvent, for running the mod here.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final ForgeRegistry<?> registry;

    public RegisterEvent(ForgeRegistry<?> registry) { this.registry = registry; }

    public ResourceKey<?> getRegistryKey() { return registry.getRegistryKey(); }
    public ForgeRegistry<?> getRegistry() { return registry; }
}
