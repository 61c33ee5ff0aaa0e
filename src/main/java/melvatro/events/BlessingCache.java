/*
 * Keeps, per dimension, a set of registered block positions and answers whether any of them lies
 * within a per-axis distance of a given position. Concurrent map and sets are used, and sets are
 * created on first registration.
 */
package melvatro.events;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public final class BlessingCache {

    private BlessingCache() {}

    private static final Map<ResourceKey<Level>, Set<BlockPos>> CACHE = new ConcurrentHashMap<>();

    public static void register(Level level, BlockPos pos) {
        CACHE.computeIfAbsent(level.m_46472_(), k -> ConcurrentHashMap.newKeySet())
                .add(pos.m_7949_());
    }

    public static void unregister(Level level, BlockPos pos) {
        Set<BlockPos> set = CACHE.get(level.m_46472_());
        // Does nothing if the dimension has no set or the position is absent.
        if (set != null) set.remove(pos);
    }

    /**
     * The test is a cube, not a sphere. With radius 64, an offset of (64, −64, 10) matches but
     * (65, 0, 0) does not; every stored position is scanned until one matches.
     */
    public static boolean isNearby(Level level, BlockPos pos, int radius) {
        Set<BlockPos> set = CACHE.get(level.m_46472_());
        if (set == null || set.isEmpty()) return false;
        for (BlockPos b : set) {
            if (Math.abs(b.m_123341_() - pos.m_123341_()) <= radius
                    && Math.abs(b.m_123342_() - pos.m_123342_()) <= radius
                    && Math.abs(b.m_123343_() - pos.m_123343_()) <= radius) {
                return true;
            }
        }
        return false;
    }
}
