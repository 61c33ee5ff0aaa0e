// Stand-in for the host's RegistryAccess, for running the mod here.
package net.minecraft.core;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

public class RegistryAccess {
    private final Registry<DamageType> damageTypes = new Registry<>(RegistryAccess::loadDamageType);

    @SuppressWarnings("unchecked")
    public <T> Registry<T> m_175515_(ResourceKey<? extends Registry<? extends T>> key) {
        // Only the damage type registry exists here; the game's access holds every registry.
        if (key.equals(Registries.f_268580_)) return (Registry<T>) damageTypes;
        throw new IllegalStateException("Missing registry: " + key);
    }

    private static DamageType loadDamageType(ResourceKey<DamageType> key) {
        DamageType vanilla = DamageType.VANILLA.get(key.location().toString());
        if (vanilla != null) return vanilla;
        String path = "data/" + key.location().m_135827_() + "/damage_type/" + key.location().getPath() + ".json";
        try (InputStream in = RegistryAccess.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return null;
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            // Optional JSON fields such as effects and death message type are ignored here.
            return new DamageType(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat(),
                    json.get("scaling").getAsString());
        } catch (Exception e) {
            throw new IllegalStateException("Bad damage type " + path, e);
        }
    }
}
