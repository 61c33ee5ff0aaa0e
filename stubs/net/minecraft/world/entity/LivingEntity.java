// Stand-in for the host's LivingEntity, for running the mod here.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private boolean dead;
    public int swingCount;
    @Nullable private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = DefaultAttributes.getSupplier(type).createInstances();
        health = m_21233_();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return new AttributeSupplier.Builder().add(Attributes.f_22276_).add(Attributes.f_22278_)
                .add(Attributes.f_22279_).add(Attributes.ARMOR);
    }

    @Override protected void m_8097_() { }
    /**
     * Reads and writes equipment as an Equipment compound keyed by slot name, while the game keeps
     * ArmorItems and HandItems lists.
     */
    @Override protected void m_7378_(CompoundTag tag) {
        health = (float) tag.m_128459_("Health");
        CompoundTag items = tag.getCompound("Equipment");
        for (EquipmentSlot slot : EquipmentSlot.values())
            if (items.m_128441_(slot.name())) equipment.put(slot, ItemStack.of(items.getCompound(slot.name())));
    }

    @Override protected void m_7380_(CompoundTag tag) {
        tag.m_128347_("Health", health);
        CompoundTag items = new CompoundTag();
        equipment.forEach((slot, stack) -> { if (!stack.isEmpty()) items.put(slot.name(), stack.save(new CompoundTag())); });
        tag.put("Equipment", items);
    }

    public float m_21223_() { return health; }
    public void m_21153_(float value) { health = Math.max(0, Math.min(value, m_21233_())); }
    public float m_21233_() { return (float) m_21051_(Attributes.f_22276_).getValue(); }
    @Nullable public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }
    public double getAttributeValue(Attribute attribute) { return m_21051_(attribute).getValue(); }
    public RandomSource m_217043_() { return f_19796_; }
    @Nullable public LivingEntity getLastHurtByMob() { return lastHurtByMob; }
    public int getLastHurtByMobTimestamp() { return lastHurtByMobTimestamp; }
    @Override public boolean m_6084_() { return !isRemoved() && health > 0; }

    // ---- effects ----

    public boolean m_7292_(MobEffectInstance instance) {
        // Always replaces any existing instance and returns true. The game may keep a stronger or
        // longer effect, may refuse it, and fires an event.
        MobEffectInstance old = effects.remove(instance.getEffect());
        if (old != null) old.getEffect().removeAttributeModifiers(this);
        effects.put(instance.getEffect(), instance);
        instance.getEffect().addAttributeModifiers(this, instance.getAmplifier());
        return true;
    }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    @Nullable public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }
    public Collection<MobEffectInstance> getActiveEffects() { return effects.values(); }

    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance old = effects.remove(effect);
        if (old == null) return false;
        effect.removeAttributeModifiers(this);
        return true;
    }

    // ---- equipment ----

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack m_21120_(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
    public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); }
    /**
     * Only counts the swing, with no animation or packet as in the game.
     */
    public void m_6674_(InteractionHand hand) { swingCount++; }

    // ---- damage ----

    public boolean isInvulnerableTo(DamageSource source) { return isInvulnerable(); }

    /**
     * Subtracts the event amount directly, with no armor, absorption, hurt-cooldown or knockback
     * as in the game.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || isInvulnerableTo(source) || !m_6084_()) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        if (source.m_7639_() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            lastHurtByMobTimestamp = f_19797_;
        }
        m_21153_(health - event.getAmount());
        if (health <= 0 && !dead) die(source);
        return true;
    }

    /**
     * Removes the entity at once, while the game fires a death event, drops loot and removes the
     * body after its death animation.
     */
    protected void die(DamageSource source) {
        dead = true;
        m_146870_();
    }

    // ---- tick ----

    @Override
    public void m_8119_() {
        super.m_8119_();
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this));
        for (MobEffectInstance instance : new ArrayList<>(effects.values())) {
            if (!m_6084_()) return;
            if (!instance.tick(this) && effects.get(instance.getEffect()) == instance) m_21195_(instance.getEffect());
        }
        if (!m_6084_()) return;
        aiStep();
        if (m_6084_()) checkInsideBlocks();
    }

    protected void aiStep() { }

    /**
     * Runs on every tick here, where the game checks blocks as part of movement.
     */
    protected void checkInsideBlocks() {
        AABB box = m_20191_();
        for (int x = (int) Math.floor(box.minX); x <= (int) Math.floor(box.maxX - 1.0E-7); x++)
            for (int y = (int) Math.floor(box.minY); y <= (int) Math.floor(box.maxY - 1.0E-7); y++)
                for (int z = (int) Math.floor(box.minZ); z <= (int) Math.floor(box.maxZ - 1.0E-7); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    var state = m_9236_().m_8055_(pos);
                    state.m_60734_().m_7892_(state, m_9236_(), pos, this);
                }
    }
}
