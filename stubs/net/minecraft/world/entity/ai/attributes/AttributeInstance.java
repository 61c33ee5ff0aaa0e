// Stand-in for the host's AttributeInstance, for running the mod here.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public Attribute getAttribute() { return attribute; }
    public double getBaseValue() { return baseValue; }
    public void m_22100_(double value) { baseValue = value; }
    @Nullable public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }
    public Collection<AttributeModifier> getModifiers() { return modifiers.values(); }

    public void m_22125_(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    public void addTransientModifier(AttributeModifier modifier) { m_22125_(modifier); }
    public void removeModifier(UUID id) { modifiers.remove(id); }

    /**
     * Unlike Minecraft, which clamps the result to the attribute's range, this stub returns the
     * raw total: base 20 with a +5 ADDITION and a 0.5 MULTIPLY_TOTAL gives 37.5.
     */
    public double getValue() {
        double base = baseValue;
        for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.ADDITION) base += m.amount();
        double value = base;
        for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.MULTIPLY_BASE) value += base * m.amount();
        for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.MULTIPLY_TOTAL) value *= 1.0 + m.amount();
        return value;
    }
}
