// Stand-in for the host's Entity, for running the mod here.
package net.minecraft.world.entity;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    public boolean f_19794_;
    public boolean f_19811_;
    protected final RandomSource f_19796_ = RandomSource.create();
    public int f_19797_;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    private final EntityType<?> type;
    private Level level;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean invulnerable, removed;
    private CompoundTag persistentData = new CompoundTag();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
    }

    public Level m_9236_() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public EntityType<?> m_6095_() { return type; }
    public UUID m_20148_() { return uuid; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }

    public void m_6027_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6027_(x, y, z);
        setRot(yRot, xRot);
    }

    public void setRot(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public float m_146908_() { return yRot; }
    public float getXRot() { return xRot; }
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }

    /**
     * Works this out from the block just below on every call, while the game reads a flag that its
     * movement code sets.
     */
    public boolean m_20096_() {
        return !level.m_8055_(BlockPos.m_274561_(x, y - 0.01, z)).m_60795_();
    }

    public AABB m_20191_() {
        double w = type.getWidth() / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + type.getHeight(), z + w);
    }

    public float m_20205_() { return type.getWidth(); }
    public float getEyeHeight() { return type.getHeight() * 0.85f; }
    public float m_20270_(Entity other) { return (float) Math.sqrt(m_20280_(other)); }

    public double m_20280_(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Ignores partialTick, which the game uses to interpolate between ticks.
     */
    public Vec3 m_20299_(float partialTick) { return new Vec3(x, y + getEyeHeight(), z); }

    public Vec3 m_20252_(float partialTick) {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(yRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public List<Entity> m_20197_() { return List.of(); }
    public boolean m_20159_() { return false; }
    public void m_20331_(boolean invulnerable) { this.invulnerable = invulnerable; }
    public boolean isInvulnerable() { return invulnerable; }
    public boolean m_6084_() { return !removed; }
    public boolean isRemoved() { return removed; }
    public void m_146870_() { removed = true; }
    public SynchedEntityData m_20088_() { return f_19804_; }
    public DamageSources m_269291_() { return level.m_269111_(); }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public CompoundTag getPersistentData() { return persistentData; }
    public void onAddedToWorld() { }

    /**
     * Only counts ticks, while the game runs its full base tick here.
     */
    public void m_8119_() { f_19797_++; }

    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);

    /**
     * Writes the UUID as a string and the position as X, Y and Z doubles, while the game stores an
     * int-array UUID and a Pos list.
     */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("UUID", uuid.toString());
        tag.m_128347_("X", x);
        tag.m_128347_("Y", y);
        tag.m_128347_("Z", z);
        tag.put("ForgeData", persistentData.copy());
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        uuid = UUID.fromString(tag.getString("UUID"));
        m_6027_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"));
        persistentData = tag.getCompound("ForgeData").copy();
        m_7378_(tag);
    }
}
