// Stand-in for the host's ServerLevel, for running the mod here.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;

public class ServerLevel extends Level {
    public record SentParticles(ParticleOptions type, double x, double y, double z, int count) { }

    private final MinecraftServer server;
    public final List<SentParticles> particles = new ArrayList<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(false, dimension, new Storage());
        this.server = server;
    }

    public Storage storage() { return storage; }
    public MinecraftServer m_7654_() { return server; }

    public Entity m_8791_(UUID uuid) {
        for (Entity e : storage.entities) if (e.m_20148_().equals(uuid)) return e;
        return null;
    }

    public List<ServerPlayer> m_6907_() { return m_45976_(ServerPlayer.class, EVERYWHERE); }

    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Calls are recorded here rather than sent, and the particle count is returned; the game
        // returns how many players received the packet.
        particles.add(new SentParticles(type, x, y, z, count));
        return count;
    }

    @Override
    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entity.setLevel(this);
        storage.entities.add(entity);
        entity.onAddedToWorld();
        return true;
    }

    // A spawn as the host makes it (natural, spawn egg, command...): the mob joins unless the spawn is cancelled.
    public boolean spawn(Mob mob, double x, double y, double z, MobSpawnType type) {
        mob.m_7678_(x, y, z, 0f, 0f);
        MobSpawnEvent.FinalizeSpawn event = new MobSpawnEvent.FinalizeSpawn(mob, this, x, y, z, type);
        MinecraftForge.EVENT_BUS.post(event);
        return !event.isSpawnCancelled() && m_7967_(mob);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        storage.gameTime++;
        storage.dayTime++;
        for (Entity e : new ArrayList<>(storage.entities)) {
            if (!e.isRemoved()) e.m_8119_();
        }
        for (BlockEntity be : blockEntities()) {
            if (m_7702_(be.m_58899_()) != be) continue;
            var state = m_8055_(be.m_58899_());
            if (state.m_60734_() instanceof EntityBlock eb) {
                BlockEntityTicker ticker = eb.m_142354_(this, state, be.getType());
                if (ticker != null) ticker.tick(this, be.m_58899_(), state, be);
            }
        }
        // Dead non-player entities leave at the end of the tick they are dead in; in the game a
        // dying mob stays for its death animation first.
        storage.entities.removeIf(e -> e.isRemoved() || (!(e instanceof ServerPlayer) && !e.m_6084_()));
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
    }
}
