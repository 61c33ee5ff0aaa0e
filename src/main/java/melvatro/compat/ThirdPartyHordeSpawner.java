/*
 * Turns a tier into a new mob instance. trySpawn reads both pack availability flags from the
 * registry class. pickMob chooses a pool by tier and by which packs are present, and pick takes a
 * uniform entry from it. The chosen ID is then parsed, looked up in the Forge entity registry and
 * passed to m_20615_. Each failure along this path returns null instead of throwing.
 */
package melvatro.compat;

import java.util.List;
import java.util.Random;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Picks a third-party mob for the requested tier and creates it
 * without adding buffs or effects.
 */
public class ThirdPartyHordeSpawner {

    /**
     * Try to create a third-party mob of the given tier.
     * Returns null if neither mod is available or no suitable mob was found.
     */
    public static Mob trySpawn(ServerLevel level, Random rand, ThirdPartyMobRegistry.Tier tier) {
        boolean zeOk = ThirdPartyMobRegistry.isZEAvailable();
        boolean urOk = ThirdPartyMobRegistry.isURAvailable();

        String chosen = pickMob(rand, tier, zeOk, urOk);
        if (chosen == null) return null;

        ResourceLocation rl = ResourceLocation.parse(chosen);
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(rl);
        // An ID that is not in the registry, even when its namespace is present, ends here as
        // null.
        if (type == null) return null;

        // A ClassCastException from a type that is not a Mob is also an Exception, so it yields
        // null like any creation failure.
        try {
            return (Mob) type.m_20615_(level);
        } catch (Exception e) {
            return null;
        }
    }

    private static String pickMob(Random rand, ThirdPartyMobRegistry.Tier tier,
                                   boolean zeOk, boolean urOk) {
        return switch (tier) {
            case HARD -> {
                // The float is drawn before the availability checks, so it is consumed even when
                // only one pack is present. With both packs present, each pack gets half of HARD
                // picks.
                float r = rand.nextFloat();
                if (zeOk && urOk) {
                    yield r < 0.5f ? pick(rand, ThirdPartyMobRegistry.ZE_TIER_HARD) : pick(rand, ThirdPartyMobRegistry.UR_TIER_HARD);
                }
                if (zeOk) yield pick(rand, ThirdPartyMobRegistry.ZE_TIER_HARD);
                if (urOk) yield pick(rand, ThirdPartyMobRegistry.UR_TIER_HARD);
                yield null;
            }
            // Only the ZE pack has a medium pool. When ZE is present, medium always comes from it;
            // the UR pack contributes only its common pool, and only when ZE is absent.
            case MEDIUM -> {
                if (zeOk) yield pick(rand, ThirdPartyMobRegistry.ZE_TIER_MEDIUM);
                if (urOk) yield pick(rand, ThirdPartyMobRegistry.UR_TIER_COMMON);
                yield null;
            }
            case COMMON -> {
                float r = rand.nextFloat();
                if (zeOk && urOk) {
                    // With both packs present, ZE gets 60% of common picks: r = 0.59 picks ZE and
                    // r = 0.60 picks UR.
                    yield r < 0.6f ? pick(rand, ThirdPartyMobRegistry.ZE_TIER_COMMON) : pick(rand, ThirdPartyMobRegistry.UR_TIER_COMMON);
                }
                if (zeOk) yield pick(rand, ThirdPartyMobRegistry.ZE_TIER_COMMON);
                if (urOk) yield pick(rand, ThirdPartyMobRegistry.UR_TIER_COMMON);
                yield null;
            }
        };
    }

    private static String pick(Random rand, List<String> pool) {
        // Null or empty pools give null. Otherwise nextInt(size) yields an index from 0 to size
        // minus 1, e.g. 0 to 6 for a pool of 7.
        if (pool == null || pool.isEmpty()) return null;
        return pool.get(rand.nextInt(pool.size()));
    }
}
