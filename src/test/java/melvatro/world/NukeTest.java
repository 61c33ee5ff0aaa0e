/*
 * Drives a nuke block from countdown to launch to detonation and checks the missile's path, the
 * blast and the radioactive blocks left around the target. The nuke helper places the block, sets
 * its target and arms it; missile and boom find the flying missile and a recorded explosion by x,
 * returning null when absent. The second test saves and reloads both the block entity
 * mid-countdown and the missile mid-flight, and expects timing and path to carry on unchanged.
 */
package melvatro.world;

import static org.junit.jupiter.api.Assertions.*;

import melvatro.blocks.NukeBlockEntity;
import melvatro.entities.NukeMissileEntity;
import melvatro.init.BlockInit;
import melvatro.init.ModEntities;
import melvatro.init.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

class NukeTest {
    static final MinecraftServer server = ModLoader.start();
    static final ServerLevel level = server.overworld();

    static NukeBlockEntity nuke(BlockPos pos, int x, int z) {
        level.m_7731_(pos, BlockInit.NUKE_BLOCK.get().m_49966_(), 3);
        NukeBlockEntity be = (NukeBlockEntity) level.m_7702_(pos);
        be.setTarget(x, z);
        be.arm(true);
        return be;
    }

    static NukeMissileEntity missile() {
        return level.entities().stream().filter(e -> e instanceof NukeMissileEntity).map(e -> (NukeMissileEntity) e).findFirst().orElse(null);
    }

    static Level.Explosion boom(double x) {
        return level.explosions.stream().filter(e -> e.x() == x).findFirst().orElse(null);
    }

    static Zombie zombie(double x, double y, double z) {
        Zombie zombie = EntityType.f_20501_.m_20615_(level);
        zombie.m_6027_(x, y, z);
        level.m_7967_(zombie);
        return zombie;
    }

    @Test
    void countdownLaunchesMissileThatDetonatesAtTarget() {
        server.join("Steve");
        BlockPos pos = new BlockPos(10, 64, 10);
        NukeBlockEntity be = nuke(pos, 100, -40);
        be.startCountdown(level);
        // Stone at y 64 and 65 raises the ground at the target, so the stored target y becomes 66.
        for (int y = 64; y < 66; y++) level.m_7731_(new BlockPos(100, y, -40), Blocks.STONE.m_49966_(), 3);
        Zombie near = zombie(109.5, 66, -39.5), edge = zombie(142.5, 66, -39.5), out = zombie(140.5, 66, -9.5);
        server.tick(300);
        // A second start 300 ticks in must neither restart the countdown nor play its sound again.
        be.startCountdown(level);
        assertEquals(1, level.sounds.stream().filter(s -> s.sound() == ModSounds.NUKE_COUNTDOWN.get() && s.x() == 10.5).count());
        server.tick(299);
        assertTrue(level.m_8055_(pos).m_60713_(BlockInit.NUKE_BLOCK.get()));
        assertNull(missile());
        // Launch happens exactly 600 ticks after the first start: the block and its block entity
        // are gone and the missile appears at the block's centre x, one block up.
        server.tick();
        assertTrue(level.m_8055_(pos).m_60795_());
        assertNull(level.m_7702_(pos));
        NukeMissileEntity m = missile();
        assertEquals(10.5, m.m_20185_());
        assertEquals(65, m.m_20186_());
        CompoundTag tag = m.save();
        assertEquals(new BlockPos(100, 66, -40), new BlockPos(tag.m_128451_("TX"), tag.m_128451_("TY"), tag.m_128451_("TZ")));
        server.tick(100);
        // Halfway through its 200-tick flight the missile is at x 55.5, midway from 10.5 to 100.5.
        assertEquals(146, m.m_20186_(), 1e-9);
        assertEquals(55.5, m.m_20185_(), 1e-9);
        server.tick(99);
        assertNull(boom(100.5));
        assertTrue(near.m_6084_());
        server.tick();
        assertTrue(m.isRemoved());
        assertFalse(level.entities().contains(m));
        assertEquals(15f, boom(100.5).radius());
        assertFalse(near.m_6084_());
        // The edge zombie is 42 from the blast at x 100.5, so it takes (1 - 42/45) × 200 ≈ 13.33
        // and keeps ≈ 6.67; the out zombie, at hypot(40, 30) = 50, is untouched.
        assertEquals(20 - (1 - 42 / 45.0) * 200, edge.m_21223_(), 1e-3);
        assertEquals(20, out.m_21223_());
        Block rad = BlockInit.RADIOACTIVE_BLOCK.get();
        long[] count = {0};
        level.storage().blocks.forEach((p, s) -> {
            // Negative x skips blocks left by the other test in this class near x -300.
            if (!s.m_60713_(rad) || p.m_123341_() < 0) return;
            count[0]++;
            // Each radioactive block must lie within 51 horizontally of (100, -39), at y 64 or
            // above, with a non-air block at m_6625_(1).
            assertTrue(Math.hypot(p.m_123341_() - 100, p.m_123343_() + 39) < 51 && p.m_123342_() >= 64, "" + p);
            assertFalse(level.m_8055_(p.m_6625_(1)).m_60795_());
        });
        // Between 101 and 200 such blocks in total.
        assertTrue(count[0] > 100 && count[0] <= 200, "" + count[0]);
    }

    @Test
    void countdownAndFlightSurviveSaveAndLoad() {
        BlockPos pos = new BlockPos(-300, 64, 300);
        NukeBlockEntity be = nuke(pos, -300, 500);
        be.startCountdown(level);
        server.tick(100);
        CompoundTag tag = be.saveWithoutMetadata();
        // Removing and re-placing the block yields a new block entity, which only regains the
        // countdown from the saved tag.
        level.m_7471_(pos, false);
        level.m_7731_(pos, BlockInit.NUKE_BLOCK.get().m_49966_(), 3);
        NukeBlockEntity loaded = (NukeBlockEntity) level.m_7702_(pos);
        assertNotSame(be, loaded);
        loaded.m_142466_(tag);
        assertTrue(loaded.isArmed());
        server.tick(499);
        // 100 ticks before the save plus 499 after it make 599, so the reloaded countdown kept its
        // progress; the launch then falls within the next 51 ticks.
        assertNull(missile());
        server.tick(51);
        NukeMissileEntity m = missile();
        CompoundTag saved = m.save();
        m.m_146870_();
        NukeMissileEntity copy = new NukeMissileEntity(ModEntities.NUKE_MISSILE.get(), level);
        copy.load(saved);
        level.m_7967_(copy);
        server.tick(50);
        assertEquals(-299.5, copy.m_20185_(), 1e-9);
        // 100 ticks into the flight the copy is midway from z 300.5 to 500.5, which shows the
        // saved missile kept its start and its target.
        assertEquals(400.5, copy.m_20189_(), 1e-9);
        assertEquals(145, copy.m_20186_(), 1e-9);
        server.tick(100);
        assertTrue(copy.isRemoved());
        assertEquals(500.5, boom(-299.5).z());
    }
}
