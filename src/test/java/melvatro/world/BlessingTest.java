/*
 * Checks how a placed blessing block filters spawns: natural monster spawns near it are refused,
 * while spawns farther away, spawns through an egg or a command, and natural spawns of the mod's
 * ally still go through. Replacing the block lifts the effect.
 */
package melvatro.world;

import static org.junit.jupiter.api.Assertions.*;

import melvatro.init.BlockInit;
import melvatro.init.ModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

class BlessingTest {
    static final MinecraftServer server = ModLoader.start();
    static final ServerLevel level = server.overworld();

    /**
     * True only when the level reports success and the mob is actually in its entity list
     * afterwards.
     */
    static boolean spawns(EntityType<? extends Mob> type, double x, double y, double z, MobSpawnType how) {
        Mob mob = type.m_20615_(level);
        return level.spawn(mob, x, y, z, how) && level.entities().contains(mob);
    }

    @Test
    void blessedGroundStopsNaturalMonsterSpawnsNearby() {
        BlockPos pos = new BlockPos(1000, 64, 1000);
        level.m_7731_(pos, BlockInit.KIRARA_BLESSING.get().m_49966_(), 3);
        var zombie = EntityType.f_20501_;
        // With the block at x 1000, x 1064.9 and z 936 are refused while x 1065 and y 129 are
        // allowed, so the refused zone ends between 64.9 and 65 blocks from the block.
        assertFalse(spawns(zombie, 1064.9, 64, 1000, MobSpawnType.NATURAL));
        assertFalse(spawns(zombie, 1000, 64, 936, MobSpawnType.NATURAL));
        assertTrue(spawns(zombie, 1065, 64, 1000, MobSpawnType.NATURAL));
        assertTrue(spawns(zombie, 1000, 129, 1000, MobSpawnType.NATURAL));
        assertTrue(spawns(zombie, 1010, 64, 1000, MobSpawnType.SPAWN_EGG));
        assertTrue(spawns(zombie, 1010, 64, 1000, MobSpawnType.COMMAND));
        assertTrue(spawns(ModEntities.NEKOMATA_ALLY.get(), 1010, 64, 1000, MobSpawnType.NATURAL));
        // Replacing the blessing with stone must let the same natural spawn through.
        level.m_7731_(pos, Blocks.STONE.m_49966_(), 3);
        assertTrue(spawns(zombie, 1010, 64, 1000, MobSpawnType.NATURAL));
    }
}
