/*
 * An entity that waits a countdown, then glides in a straight line to a target block and damages
 * living entities around where it lands. Each tick first spends the delay, optionally playing a
 * sound at the target when it reaches zero. It then records its position once as the start and
 * interpolates toward the target block's X/Z centre over FALL_DURATION ticks. On the last tick it
 * detonates on the server and calls m_146870_. All progress fields are written to and read from
 * NBT, so a reload resumes mid-delay or mid-fall.
 */
package melvatro.entities;

import java.util.List;
import java.util.Random;

import melvatro.init.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * Invisible airstrike missile.
 *
 * Usage:
 *   1. Configure with a target, a delay and optionally playArrivalSound=true.
 *   2. After delay expires, the missile "falls" for FALL_DURATION ticks —
 *      linear motion from its start position to targetPos.
 *   3. On reach: damages living entities in radius, falling off with distance.
 *
 * Visuals: trail particles during descent, then a particle ring at the impact radius.
 */
public class AirstrikeMissileEntity extends Entity {

    /**
     * Serves three purposes: half-size of the search box, distance cutoff for damage, and radius
     * of the particle ring.
     */
    private static final float  EXPLOSION_RADIUS = 9.0F;
    /**
     * Damage at distance zero; it falls linearly to zero at the radius, subject to a 6-damage
     * floor.
     */
    private static final float  MAX_DAMAGE        = 90.0F;
    private static final int    FALL_DURATION      = 20;  // ticks missile is "airborne" (1 second)

    /**
     * Shared by all missiles and used only to vary the explosion pitch.
     */
    private static final Random RNG = new Random();

    // ── State ──────────────────────────────────────────────────────────────────

    private BlockPos targetPos     = BlockPos.f_121853_;
    /**
     * Ticks left before the fall starts. A value of zero or below skips the wait and also skips
     * the arrival sound.
     */
    private int      delayTicks    = 0;
    private int      fallTicks     = 0;
    private boolean  playArrivalSound = false;
    /**
     * Captured at the first fall tick, not at spawn, so wherever the entity sits when the delay
     * ends becomes the origin.
     */
    private double   startX, startY, startZ;
    /**
     * Ensures the start is captured once. It is saved so a reload mid-fall does not reset the
     * origin to the current position.
     */
    private boolean  startSaved    = false;

    public AirstrikeMissileEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true; // no physics
        this.f_19811_ = true;
    }

    // ── Setup ──────────────────────────────────────────────────────────────────

    public void setTarget(BlockPos pos) {
        // targetPos is read every fall tick, so calling this during the fall redirects the
        // remaining path.
        this.targetPos = pos;
    }

    public void setDelay(int ticks) {
        // A delay of 40 plays the sound on the 40th tick and starts the fall on the 41st.
        this.delayTicks = ticks;
    }

    public void setPlayArrivalSound(boolean value) {
        // Only takes effect with a positive delay, since the sound fires on the tick the countdown
        // reaches zero.
        this.playArrivalSound = value;
    }

    // ── Tick ───────────────────────────────────────────────────────────────────

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (delayTicks > 0) {
            delayTicks--;
            // At delay=0, play arrival alarm
            if (delayTicks == 0 && playArrivalSound && !m_9236_().f_46443_) {
                // Played at the target block rather than at the missile, with a volume of 10.
                m_9236_().m_5594_(null, targetPos,
                        ModSounds.AIRSTRIKE_INCOMING.get(),
                        SoundSource.HOSTILE, 10.0F, 1.0F);
            }
            // No movement or particles while waiting.
            return;
        }

        // Save start position once
        if (!startSaved) {
            startX = m_20185_();
            startY = m_20186_();
            startZ = m_20189_();
            startSaved = true;
        }

        // Fall phase — linear interpolation from start to target
        fallTicks++;
        // fallTicks 5 gives 0.25. The clamp keeps a reloaded or overrun count from going past the
        // target.
        double progress = Math.min((double) fallTicks / FALL_DURATION, 1.0);

        // Adding 0.5 centres X and Z on the block; Y uses the block's integer coordinate with no
        // offset.
        double tx = targetPos.m_123341_() + 0.5;
        double tz = targetPos.m_123343_() + 0.5;
        double ty = targetPos.m_123342_();

        // Interpolates from the saved start rather than the current position, so rounding does not
        // accumulate. Example: start Y 100, target Y 60, tick 5 gives 90.
        double newX = startX + (tx - startX) * progress;
        double newZ = startZ + (tz - startZ) * progress;
        double newY = startY + (ty - startY) * progress;

        this.m_6027_(newX, newY, newZ);

        // Trail particles during descent
        if (!m_9236_().f_46443_ && fallTicks % 2 == 0) {
            ((ServerLevel) m_9236_()).m_8767_(
                    ParticleTypes.f_123778_,
                    m_20185_(), m_20186_(), m_20189_(),
                    2, 0.1, 0.1, 0.1, 0.02);
        }

        // At tick 20 progress is exactly 1.0, so detonation happens at the target point. m_146870_
        // runs on both sides, but damage is only dealt on the server.
        if (fallTicks >= FALL_DURATION) {
            if (!m_9236_().f_46443_) {
                detonate((ServerLevel) m_9236_());
            }
            this.m_146870_();
        }
    }

    // ── Detonation ─────────────────────────────────────────────────────────────

    private void detonate(ServerLevel level) {
        // Read after the final move, so these equal the target coordinates.
        double ix = m_20185_();
        double iy = m_20186_();
        double iz = m_20189_();

        // The cube is 18 blocks on a side. Its corners reach past the radius, and the distance
        // check below filters them out.
        List<LivingEntity> entities = level.m_45976_(LivingEntity.class,
                new AABB(ix - EXPLOSION_RADIUS, iy - EXPLOSION_RADIUS,
                         iz - EXPLOSION_RADIUS, ix + EXPLOSION_RADIUS,
                         iy + EXPLOSION_RADIUS, iz + EXPLOSION_RADIUS));

        DamageSource dmgSrc = level.m_269111_().m_269036_(this, this);

        for (LivingEntity entity : entities) {
            // The distance comes from m_20270_ against this missile.
            double dist = entity.m_20270_(this);
            if (dist <= EXPLOSION_RADIUS) {
                // dist 0 gives 90 and dist 4.5 gives 45. dist 8.5 gives 5, which the floor raises
                // to 6, so anything within the radius takes at least 6.
                float dmg = (float) ((1.0 - dist / EXPLOSION_RADIUS) * MAX_DAMAGE);
                entity.m_6469_(dmgSrc, Math.max(dmg, 6.0F));
            }
        }

        // ── Particles — ring at impact radius ──────────────────────

        spawnPerimeterRing(level, ix, iy, iz, EXPLOSION_RADIUS);

        // Explosion sound
        level.m_6263_(null, ix, iy, iz,
                SoundEvents.f_11913_, SoundSource.HOSTILE, 4.5F, 0.85F + RNG.nextFloat() * 0.25F);
    }

    /**
     * 48 points are spaced 7.5 degrees apart; at radius 9 they are about 1.18 blocks apart. Each
     * point emits two particles 0.1 above the impact height, and the second has a slight vertical
     * spread and speed.
     */
    private void spawnPerimeterRing(ServerLevel level, double cx, double cy, double cz, double radius) {
        int points = 48;
        for (int i = 0; i < points; i++) {
            double angle = 2.0 * Math.PI * i / points;
            double px = cx + Math.cos(angle) * radius;
            double pz = cz + Math.sin(angle) * radius;
            level.m_8767_(ParticleTypes.f_123744_, px, cy + 0.1, pz,
                    1, 0, 0, 0, 0);
            level.m_8767_(ParticleTypes.f_123755_, px, cy + 0.1, pz,
                    1, 0, 0.05, 0, 0.01);
        }
    }

    // ── NBT ───────────────────────────────────────────────────────────────────

    @Override protected void m_8097_() {}

    /**
     * Keys mirror the save method below. Changing one side without the other makes restored values
     * fall back to the tag's defaults for missing keys.
     */
    @Override
    protected void m_7378_(CompoundTag tag) {
        targetPos    = new BlockPos(tag.m_128451_("TX"), tag.m_128451_("TY"), tag.m_128451_("TZ"));
        delayTicks   = tag.m_128451_("DT");
        fallTicks    = tag.m_128451_("FT");
        playArrivalSound = tag.m_128471_("PAS");
        startX = tag.m_128459_("SX");
        startY = tag.m_128459_("SY");
        startZ = tag.m_128459_("SZ");
        startSaved = tag.m_128471_("SS");
    }

    /**
     * Includes the countdown, fall progress and saved start, so a missile saved mid-flight
     * continues along the same line.
     */
    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("TX", targetPos.m_123341_());
        tag.m_128405_("TY", targetPos.m_123342_());
        tag.m_128405_("TZ", targetPos.m_123343_());
        tag.m_128405_("DT", delayTicks);
        tag.m_128405_("FT", fallTicks);
        tag.m_128379_("PAS", playArrivalSound);
        tag.m_128347_("SX", startX);
        tag.m_128347_("SY", startY);
        tag.m_128347_("SZ", startZ);
        tag.m_128379_("SS", startSaved);
    }
}
