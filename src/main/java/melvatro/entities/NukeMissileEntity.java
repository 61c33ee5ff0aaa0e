/*
 * Flies this entity from where it stands to a target block along a rising-then-falling path, then
 * detonates it on the server. triggerLaunch sets a "Launched" flag in persistent data and resets
 * the timer. Each tick reads that flag, captures the start position once, and places the entity by
 * timer progress. When the timer reaches the flight length, detonate hurts nearby living entities,
 * calls an explosion, spawns particles and scatters radioactive blocks on the surface. Target,
 * timer and start point are written to and read from the save tag, so a reloaded missile resumes
 * the same path.
 */
package melvatro.entities;

import java.util.List;
import java.util.Random;

import melvatro.init.BlockInit;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public class NukeMissileEntity extends Entity {

    /**
     * Progress is flightTimer / 200, so each tick covers 0.5% of the path, the peak is reached at
     * tick 100 and detonation happens at tick 200.
     */
    private static final int FLIGHT_TICKS = 200; // ~10 seconds of flight
    /**
     * Serves as both the half-size of the entity search box and the distance at which damage falls
     * to zero; the explosion call uses its own power of 15.
     */
    private static final float EXPLOSION_RADIUS = 45.0f;
    /**
     * Horizontal radius of the disc in which radioactive blocks are scattered around the impact
     * point.
     */
    private static final int RADIATION_RADIUS = 50; // blocks to turn radioactive

    /**
     * Until setTarget is called or a saved target is loaded, the missile flies toward this default
     * position.
     */
    private BlockPos targetPos = BlockPos.f_121853_;
    private int flightTimer = 0;
    private double startX, startY, startZ;
    /**
     * Guards the one-time capture of the start point; it is saved with the coordinates so a
     * reloaded missile does not re-base its arc on a mid-air position.
     */
    private boolean startSaved = false;

    private static final Random RNG = new Random();

    public NukeMissileEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
        this.f_19811_ = true;
    }

    public void setTarget(BlockPos pos) {
        this.targetPos = pos;
    }

    public void triggerLaunch() {
        // The flag lives in persistent data rather than a field and is not written by the save
        // method below. Resetting the timer restarts progress from zero, but startSaved is left as
        // is, so a second trigger reuses the first start point.
        this.getPersistentData().m_128379_("Launched", true);
        this.flightTimer = 0;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Without the flag the entity is never moved by this method.
        if (!this.getPersistentData().m_128471_("Launched")) return;

        // Save start position once
        if (!startSaved) {
            // Taken on the first launched tick, so the path starts where the entity stood when
            // launch began.
            startX = m_20185_();
            startY = m_20186_();
            startZ = m_20189_();
            startSaved = true;
        }

        // Incremented before use, so the first launched tick already sits at progress 0.005, not
        // 0.
        flightTimer++;

        // Lerp position from start to target
        double tx = targetPos.m_123341_() + 0.5;
        // The 0.5 offsets aim at the block's horizontal centre; Y uses the block's bottom face.
        double tz = targetPos.m_123343_() + 0.5;
        double targetY = targetPos.m_123342_();
        double progress = (double) flightTimer / FLIGHT_TICKS;
        // Caps progress at 1 so the computed position never passes the target.
        progress = Math.min(progress, 1.0);

        double newX = startX + (tx - startX) * progress;
        double newZ = startZ + (tz - startZ) * progress;
        // Arc: go up first, then come down
        double peakY = Math.max(startY, targetY) + 80.0;
        double newY;
        if (progress < 0.5) {
            // Each half is a straight-line interpolation, so the height profile is a triangle with
            // a sharp turn at the apex rather than a curve.
            newY = startY + (peakY - startY) * (progress / 0.5);
        } else {
            newY = peakY + (targetY - peakY) * ((progress - 0.5) / 0.5);
        }

        // Position is set outright each tick from the formula; no velocity is used, so the path
        // does not depend on earlier ticks.
        this.m_6027_(newX, newY, newZ);

        // Trail particles
        if (!this.m_9236_().f_46443_ && flightTimer % 2 == 0) {
            ((ServerLevel) this.m_9236_()).m_8767_(
                    ParticleTypes.f_123778_, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    3, 0.2, 0.2, 0.2, 0.05);
            ((ServerLevel) this.m_9236_()).m_8767_(
                    ParticleTypes.f_123755_, this.m_20185_(), this.m_20186_() - 1, this.m_20189_(),
                    2, 0.1, 0.1, 0.1, 0.02);
        }

        // Detonate on impact
        if (flightTimer >= FLIGHT_TICKS) {
            // Only the server copy detonates; the client copy is just removed.
            if (!this.m_9236_().f_46443_) {
                detonate((ServerLevel) this.m_9236_());
            }
            // Removed in the same tick on both sides, so detonate runs at most once per server
            // entity.
            this.m_146870_();
        }
    }

    private void detonate(ServerLevel level) {
        // At progress 1 this is the target's centre X/Z and its Y.
        double ix = m_20185_(), iy = m_20186_(), iz = m_20189_();

        // Damage mobs in radius
        List<LivingEntity> entities = level.m_45976_(LivingEntity.class,
                new AABB(ix - EXPLOSION_RADIUS, iy - EXPLOSION_RADIUS, iz - EXPLOSION_RADIUS,
                        ix + EXPLOSION_RADIUS, iy + EXPLOSION_RADIUS, iz + EXPLOSION_RADIUS));
        // The missile itself is both the direct and the causing entity of the damage.
        DamageSource dmgSrc = level.m_269111_().m_269036_(this, this);
        for (LivingEntity entity : entities) {
            // The box search returns corners up to about 78 blocks away, so this distance test
            // trims the result to a sphere.
            double dist = entity.m_20270_(this);
            if (dist <= EXPLOSION_RADIUS) {
                // Damage falls linearly with distance: 200 at the centre, 100 at 22.5 blocks, 0 at
                // 45.
                float dmg = (float) ((1.0 - dist / EXPLOSION_RADIUS) * 200.0);
                entity.m_6469_(dmgSrc, dmg);
            }
        }

        // Large explosion + mushroom cloud particles
        level.m_254849_(this, ix, iy, iz, 15.0f, Level.ExplosionInteraction.TNT);
        level.m_8767_(ParticleTypes.f_123812_, ix, iy, iz, 20, 5, 5, 5, 0.5);
        level.m_8767_(ParticleTypes.f_123755_, ix, iy + 5, iz, 100, 10, 10, 10, 0.2);
        level.m_8767_(ParticleTypes.f_123778_, ix, iy + 10, iz, 50, 8, 5, 8, 0.1);

        // Radioactive contamination in radius
        BlockPos center = new BlockPos((int) ix, (int) iy, (int) iz);
        // The loop stops at 200 placements or 2000 samples, whichever comes first, so sparse
        // terrain cannot make it run unbounded.
        int placed = 0;
        int attempts = 0;
        BlockState radioactive = BlockInit.RADIOACTIVE_BLOCK.get().m_49966_();
        while (placed < 200 && attempts < 2000) {
            attempts++;
            // nextInt(100) − 50 gives offsets from −50 to 49 on each axis, a square that the next
            // check cuts to a disc.
            int rx = center.m_123341_() + RNG.nextInt(RADIATION_RADIUS * 2) - RADIATION_RADIUS;
            int rz = center.m_123343_() + RNG.nextInt(RADIATION_RADIUS * 2) - RADIATION_RADIUS;
            // The distance is truncated to an int before comparing. For example, offsets (−50,
            // −10) give 50.99, which becomes 50 and is kept.
            int dist2d = (int) Math.sqrt((rx - center.m_123341_()) * (rx - center.m_123341_()) +
                    (rz - center.m_123343_()) * (rz - center.m_123343_()));
            if (dist2d > RADIATION_RADIUS) continue;
            // The surface height minus one is the topmost block of the column.
            int ry = level.m_6924_(Heightmap.Types.WORLD_SURFACE, rx, rz) - 1;
            BlockPos rpos = new BlockPos(rx, ry, rz);
            BlockState existing = level.m_8055_(rpos);
            // Air and the one excluded block type count as attempts but not placements; otherwise
            // the radioactive block goes on the cell directly above, with update flags 3.
            if (!existing.m_60795_() && existing.m_60734_() != Blocks.f_50752_) {
                level.m_7731_(rpos.m_7494_(), radioactive, 3);
                placed++;
            }
        }
    }

    /**
     * The entity declares no synced data.
     */
    @Override
    protected void m_8097_() {}

    @Override
    protected void m_7378_(CompoundTag tag) {
        // Keys mirror the write method below; restoring the timer resumes the flight at the same
        // progress.
        targetPos = new BlockPos(tag.m_128451_("TX"), tag.m_128451_("TY"), tag.m_128451_("TZ"));
        flightTimer = tag.m_128451_("FT");
        startX = tag.m_128459_("SX");
        startY = tag.m_128459_("SY");
        startZ = tag.m_128459_("SZ");
        startSaved = tag.m_128471_("SS");
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // The target is stored as three ints, and the start point as doubles.
        tag.m_128405_("TX", targetPos.m_123341_());
        tag.m_128405_("TY", targetPos.m_123342_());
        tag.m_128405_("TZ", targetPos.m_123343_());
        tag.m_128405_("FT", flightTimer);
        tag.m_128347_("SX", startX);
        tag.m_128347_("SY", startY);
        tag.m_128347_("SZ", startZ);
        tag.m_128379_("SS", startSaved);
    }
}
