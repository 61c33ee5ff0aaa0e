/*
 * Cancels monster spawns whose position lies within 64 blocks on every axis of a position
 * registered in BlessingCache. Spawns from summoning, commands, spawn eggs, buckets and dispensers
 * are let through untouched, and only server levels are checked.
 */
package melvatro.events;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "melvatro", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BlessingEventHandler {

    /**
     * Applied per axis by BlessingCache, so the protected area is a cube 129 blocks wide centred
     * on each registered position.
     */
    private static final int RADIUS = 64;

    @SubscribeEvent
    public static void onFinalizeSpawn(MobSpawnEvent.FinalizeSpawn event) {
        MobSpawnType type = event.getSpawnType();
        if (type == MobSpawnType.MOB_SUMMONED
                || type == MobSpawnType.COMMAND
                || type == MobSpawnType.SPAWN_EGG
                || type == MobSpawnType.BUCKET
                || type == MobSpawnType.DISPENSER) {
            return;
        }
        // Mobs of any other category spawn normally even near a registered position.
        if (event.getEntity().m_6095_().m_20674_() != MobCategory.MONSTER) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;

        // The event gives double coordinates, which are converted to a block position before the
        // lookup.
        BlockPos spawnPos = BlockPos.m_274561_(event.getX(), event.getY(), event.getZ());
        if (BlessingCache.isNearby(level, spawnPos, RADIUS)) {
            event.setSpawnCancelled(true);
        }
    }
}
