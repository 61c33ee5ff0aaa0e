// Stand-in for the host's MobSpawnEvent, for running the mod here.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;

public class MobSpawnEvent extends LivingEvent {
    private final Level level;
    private final double x, y, z;

    public MobSpawnEvent(Mob mob, Level level, double x, double y, double z) {
        super(mob);
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override public Mob getEntity() { return (Mob) super.getEntity(); }
    public Level getLevel() { return level; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }

    public static class FinalizeSpawn extends MobSpawnEvent {
        private final MobSpawnType spawnType;
        private boolean spawnCancelled;

        public FinalizeSpawn(Mob mob, Level level, double x, double y, double z, MobSpawnType spawnType) {
            super(mob, level, x, y, z);
            this.spawnType = spawnType;
        }

        public MobSpawnType getSpawnType() { return spawnType; }
        public void setSpawnCancelled(boolean cancel) { spawnCancelled = cancel; }
        public boolean isSpawnCancelled() { return spawnCancelled; }
        @Override public boolean isCancelable() { return true; }
    }
}
