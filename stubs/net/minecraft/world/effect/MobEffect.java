// Stand-in for the host's MobEffect, for running the mod here.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
    private final Map<Attribute, AttributeModifier> modifiers = new LinkedHashMap<>();

    /**
     * Drops the category and color, both of which the game's MobEffect keeps.
     */
    protected MobEffect(MobEffectCategory category, int color) { }

    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
        modifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), toString(), amount, operation));
        return this;
    }

    public void m_6742_(LivingEntity entity, int amplifier) { }

    public boolean m_6584_(int duration, int amplifier) { return false; }

    public void addAttributeModifiers(LivingEntity entity, int amplifier) {
        modifiers.forEach((attribute, m) -> {
            AttributeInstance instance = entity.m_21051_(attribute);
            if (instance == null) return;
            instance.removeModifier(m.id());
            instance.addTransientModifier(new AttributeModifier(m.id(), m.name(), m.amount() * (amplifier + 1), m.operation()));
        });
    }

    public void removeAttributeModifiers(LivingEntity entity) {
        modifiers.forEach((attribute, m) -> {
            AttributeInstance instance = entity.m_21051_(attribute);
            if (instance != null) instance.removeModifier(m.id());
        });
    }
}
