// Stand-in for the host's DamageType, for running the mod here.
package net.minecraft.world.damagesource;

import java.util.Map;

/**
 * Scaling is a plain string here, where the game uses an enum.
 */
public record DamageType(String msgId, float exhaustion, String scaling) {
    public static final Map<String, DamageType> VANILLA = Map.of(
            "minecraft:explosion", new DamageType("explosion", 0.1f, "always"),
            "minecraft:mob_attack", new DamageType("mob", 0.1f, "when_caused_by_living_non_player"),
            "minecraft:magic", new DamageType("magic", 0.0f, "when_caused_by_living_non_player"),
            "minecraft:player_attack", new DamageType("player", 0.1f, "when_caused_by_living_non_player"));
}
