// Stand-in for the host's TamableAnimal, for running the mod here.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {
    @Nullable private UUID owner;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }

    public boolean m_21824_() { return owner != null; }
    public boolean m_21830_(LivingEntity entity) { return owner != null && owner.equals(entity.m_20148_()); }
    public void tame(Player player) { owner = player.m_20148_(); }
    @Nullable public LivingEntity getOwner() { return owner == null ? null : m_9236_().m_46003_(owner); }

    /**
     * Saves the owner as a string, where the game writes it as an int-array UUID.
     */
    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (owner != null) tag.m_128359_("Owner", owner.toString());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        owner = tag.m_128441_("Owner") ? UUID.fromString(tag.getString("Owner")) : null;
    }
}
