// Stand-in for the host's Level, for running the mod here.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements BlockGetter {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(
            ResourceKey.createRegistryKey(ResourceLocation.parse("dimension")), ResourceLocation.parse("overworld"));

    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }

    public record PlayedSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { }
    public record Explosion(@Nullable Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) { }

    // The world that a server level and its client view share.
    public static class Storage {
        public final Map<BlockPos, BlockState> blocks = new HashMap<>();
        public final Map<Long, Integer> columnTop = new HashMap<>();
        public final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
        public final List<Entity> entities = new ArrayList<>();
        public long gameTime, dayTime;
        public boolean raining;
        public final RegistryAccess registryAccess = new RegistryAccess();
        public final DamageSources damageSources = new DamageSources(registryAccess);
    }

    protected static final AABB EVERYWHERE = new AABB(-3.0E7, -4096, -3.0E7, 3.0E7, 4096, 3.0E7);

    public final boolean f_46443_;
    protected final Storage storage;
    private final ResourceKey<Level> dimension;
    private final RandomSource random = RandomSource.create();
    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();

    protected Level(boolean clientSide, ResourceKey<Level> dimension, Storage storage) {
        this.f_46443_ = clientSide;
        this.dimension = dimension;
        this.storage = storage;
    }

    public boolean m_5776_() { return f_46443_; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public long m_46467_() { return storage.gameTime; }
    public long m_46468_() { return storage.dayTime; }
    public void setDayTime(long time) { storage.dayTime = time; }

    public boolean m_46461_() {
        // Day is a fixed window of dayTime modulo 24000 (below 13000 or from 23000), so 37000
        // gives 13000, which is night; Minecraft uses sky darkness instead.
        long t = storage.dayTime % 24000L;
        return t < 13000L || t >= 23000L;
    }

    public boolean m_46471_() { return storage.raining; }
    public void setRaining(boolean raining) { storage.raining = raining; }

    public boolean m_46758_(BlockPos pos) {
        return storage.raining && pos.m_123342_() >= m_6924_(Heightmap.Types.MOTION_BLOCKING, pos.m_123341_(), pos.m_123343_());
    }

    public RandomSource m_213780_() { return random; }
    public RegistryAccess m_9598_() { return storage.registryAccess; }
    public DamageSources m_269111_() { return storage.damageSources; }

    // ---- blocks ----

    private static long column(int x, int z) { return ((long) x << 32) ^ (z & 0xFFFFFFFFL); }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState set = storage.blocks.get(pos);
        if (set != null) return set;
        int y = pos.m_123342_();
        if (y < -64) return Blocks.f_50016_.m_49966_();
        // Unset positions read as flat terrain rather than chunk data: f_50752_ at y -64, STONE up
        // to 63, f_50016_ elsewhere.
        return (y == -64 ? Blocks.f_50752_ : y <= 63 ? Blocks.STONE : Blocks.f_50016_).m_49966_();
    }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // A client view never changes blocks, unlike in Minecraft, and flags is ignored, so no
        // neighbour updates happen.
        if (f_46443_) return false;
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old.equals(state)) return false;
        old.m_60734_().m_6810_(old, this, pos, state, false);
        storage.blocks.put(pos, state);
        storage.columnTop.merge(column(pos.m_123341_(), pos.m_123343_()), pos.m_123342_(), Math::max);
        Block block = state.m_60734_();
        if (old.m_60734_() != block) storage.blockEntities.remove(pos);
        if (block instanceof EntityBlock eb && !storage.blockEntities.containsKey(pos)) {
            BlockEntity be = eb.m_142194_(pos, state);
            if (be != null) {
                be.setLevel(this);
                storage.blockEntities.put(pos, be);
            }
        }
        block.m_6807_(state, this, pos, old, false);
        return true;
    }

    /**
     * This always writes f_50016_, whereas Minecraft leaves the position's fluid behind.
     */
    public boolean m_7471_(BlockPos pos, boolean isMoving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }

    @Override
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) { return storage.blockEntities.get(pos); }

    public List<BlockEntity> blockEntities() { return new ArrayList<>(storage.blockEntities.values()); }

    public int m_6924_(Heightmap.Types type, int x, int z) {
        // The heightmap type is ignored; in a column with nothing set the scan starts at 63, reads
        // STONE and returns 64.
        int y = Math.max(63, storage.columnTop.getOrDefault(column(x, z), 63));
        while (y >= -64 && m_8055_(new BlockPos(x, y, z)).m_60795_()) y--;
        return y + 1;
    }

    public BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 d = ctx.to.m_82546_(ctx.from);
        double length = d.length();
        int steps = (int) Math.ceil(length / 0.05);
        for (int i = 0; i <= steps; i++) {
            Vec3 p = ctx.from.m_82520_(d.f_82479_ * i / steps, d.f_82480_ * i / steps, d.f_82481_ * i / steps);
            BlockPos pos = BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_);
            // Any block with m_60795_ false counts as a full cube and the face is always UP,
            // whereas Minecraft traces block shapes and reports the face hit.
            if (!m_8055_(pos).m_60795_()) return new BlockHitResult(false, pos, Direction.UP);
        }
        return new BlockHitResult(true, BlockPos.m_274561_(ctx.to.f_82479_, ctx.to.f_82480_, ctx.to.f_82481_), Direction.UP);
    }

    public int m_45517_(LightLayer layer, BlockPos pos) {
        // Sky light is only 15 or 0, and block light is just the block's own emission, with no
        // spreading as in Minecraft.
        if (layer == LightLayer.SKY) return pos.m_123342_() >= m_6924_(Heightmap.Types.WORLD_SURFACE, pos.m_123341_(), pos.m_123343_()) ? 15 : 0;
        return m_8055_(pos).getLightEmission();
    }

    // ---- entities ----

    public boolean m_7967_(Entity entity) { return false; }

    public List<Entity> entities() { return new ArrayList<>(storage.entities); }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : storage.entities) {
            if (type.isInstance(e) && !e.isRemoved() && e.m_20191_().intersects(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        }
        return out;
    }

    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        return m_6443_(Entity.class, box, e -> e != except && filter.test(e));
    }

    @Nullable
    public Player m_45930_(Entity from, double maxDist) {
        Player best = null;
        double bestSq = maxDist < 0 ? Double.MAX_VALUE : maxDist * maxDist;
        for (Player p : m_45976_(Player.class, EVERYWHERE)) {
            double d = p.m_20280_(from);
            if (!p.m_5833_() && d < bestSq) {
                best = p;
                bestSq = d;
            }
        }
        return best;
    }

    @Nullable
    public Player m_46003_(UUID uuid) {
        for (Entity e : storage.entities) if (e instanceof Player p && p.m_20148_().equals(uuid)) return p;
        return null;
    }

    // ---- sounds and explosions ----

    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Sounds and explosions are only recorded in lists, never played or applied.
        sounds.add(new PlayedSound(player, x, y, z, sound, source, volume, pitch));
    }

    public Explosion m_254849_(@Nullable Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(source, x, y, z, radius, interaction);
        explosions.add(explosion);
        return explosion;
    }
}
