/*
 * Holds two static queues of delayed actions, each entry tied to a server level and counted down
 * on that level's end-of-tick. queueSound schedules a single sound. queueStrafeRun schedules one
 * impact per point, each starting 2 ticks after the previous one. When an entry's countdown runs
 * out, a sound is played, or an impact hurts living entities within 3.5 blocks and spawns
 * particles and a sound. The attacker is kept as a UUID and looked up again when the impact fires.
 */
package melvatro.events;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "melvatro", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClusterStrikeManager {

    private static final float IMPACT_RADIUS = 3.5f;
    private static final float IMPACT_DAMAGE = 34f;
    /**
     * With a base delay of 10 and three points, impacts fire after 10, 12 and 14 ticks.
     */
    private static final int STAGGER_TICKS = 2;

    private static final Random RNG = new Random();

    private static final List<PendingImpact> IMPACT_QUEUE = new ArrayList<>();
    private static final List<PendingSound> SOUND_QUEUE = new ArrayList<>();

    private static class PendingImpact {
        final ServerLevel level;
        final BlockPos pos;
        /**
         * Null when no attacker was given; the impact then has no causing entity.
         */
        final UUID attacker;
        int ticksUntil;

        PendingImpact(ServerLevel level, BlockPos pos, UUID attacker, int ticksUntil) {
            this.level = level;
            this.pos = pos;
            this.attacker = attacker;
            this.ticksUntil = ticksUntil;
        }
    }

    private static class PendingSound {
        final ServerLevel level;
        final BlockPos pos;
        final SoundEvent sound;
        final float volume;
        final float pitch;
        int ticksUntil;

        PendingSound(ServerLevel level, BlockPos pos, SoundEvent sound, float volume, float pitch, int ticksUntil) {
            this.level = level;
            this.pos = pos;
            this.sound = sound;
            this.volume = volume;
            this.pitch = pitch;
            this.ticksUntil = ticksUntil;
        }
    }

    public static void queueStrafeRun(ServerLevel level, List<BlockPos> points, Entity attacker, int baseDelayTicks) {
        // The attacker's UUID, or null if there is none.
        UUID attackerId = attacker != null ? attacker.m_20148_() : null;
        int delay = baseDelayTicks;
        for (BlockPos pos : points) {
            IMPACT_QUEUE.add(new PendingImpact(level, pos, attackerId, delay));
            delay += STAGGER_TICKS;
        }
    }

    public static void queueSound(ServerLevel level, BlockPos pos, SoundEvent sound,
                                  float volume, float pitch, int delayTicks) {
        SOUND_QUEUE.add(new PendingSound(level, pos, sound, volume, pitch, delayTicks));
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel level)) return;

        if (!SOUND_QUEUE.isEmpty()) {
            List<PendingSound> dueSounds = new ArrayList<>();
            for (PendingSound s : SOUND_QUEUE) {
                // Entries for other levels are skipped, so a countdown only advances on ticks of
                // the level it was queued for.
                if (s.level != level) continue;
                s.ticksUntil--;
                // A delay of 1 or less fires on the first tick it is seen; a delay of 3 goes 2, 1,
                // 0 and fires on the third tick.
                if (s.ticksUntil <= 0) dueSounds.add(s);
            }
            // Due entries are gathered first and removed afterwards, so the list is not changed
            // while it is being iterated.
            SOUND_QUEUE.removeAll(dueSounds);
            for (PendingSound s : dueSounds) {
                level.m_5594_(null, s.pos, s.sound, SoundSource.HOSTILE, s.volume, s.pitch);
            }
        }

        if (!IMPACT_QUEUE.isEmpty()) {
            List<PendingImpact> due = new ArrayList<>();
            for (PendingImpact impact : IMPACT_QUEUE) {
                if (impact.level != level) continue;
                impact.ticksUntil--;
                if (impact.ticksUntil <= 0) due.add(impact);
            }
            IMPACT_QUEUE.removeAll(due);
            for (PendingImpact impact : due) {
                executeImpact(impact);
            }
        }
    }

    private static void executeImpact(PendingImpact impact) {
        ServerLevel level = impact.level;
        // The 0.5 offsets put the blast at the centre of the block.
        double ix = impact.pos.m_123341_() + 0.5;
        double iy = impact.pos.m_123342_() + 0.5;
        double iz = impact.pos.m_123343_() + 0.5;

        // Resolved when the impact fires, not when it is queued.
        Entity attackerEntity = impact.attacker != null ? level.m_8791_(impact.attacker) : null;
        // No direct entity is given; only the resolved attacker, if any, is set as the cause.
        DamageSource dmgSrc = level.m_269111_().m_269036_(null, attackerEntity);

        List<LivingEntity> entities = level.m_45976_(LivingEntity.class,
                new AABB(ix - IMPACT_RADIUS, iy - IMPACT_RADIUS, iz - IMPACT_RADIUS,
                        ix + IMPACT_RADIUS, iy + IMPACT_RADIUS, iz + IMPACT_RADIUS));
        for (LivingEntity entity : entities) {
            // Measured from the entity's position to the blast centre, which can trim some
            // entities the box search returned.
            double dist = entity.m_20182_().m_82554_(new Vec3(ix, iy, iz));
            if (dist <= IMPACT_RADIUS) {
                float dmg = (float) ((1.0 - dist / IMPACT_RADIUS) * IMPACT_DAMAGE);
                // Falloff runs from 34 at the centre, to 17 at 1.75 blocks, to 4.86 at 3.0 blocks,
                // which the floor raises to 8; anything inside the radius takes at least 8.
                entity.m_6469_(dmgSrc, Math.max(dmg, 8.0f));
            }
        }

        level.m_8767_(ParticleTypes.f_123813_, ix, iy, iz, 1, 0, 0, 0, 0);
        level.m_8767_(ParticleTypes.f_123797_, ix, iy, iz, 10, 0.3, 0.1, 0.3, 0.15);
        // Pitch varies randomly between 1.3 and 1.6 for each impact.
        level.m_6263_(null, ix, iy, iz, SoundEvents.f_11913_, SoundSource.HOSTILE,
                1.8f, 1.3f + RNG.nextFloat() * 0.3f);
    }
}
