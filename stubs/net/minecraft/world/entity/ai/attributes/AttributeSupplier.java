// Stand-in for the host's AttributeSupplier, for running the mod here.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeSupplier {
    private final Map<Attribute, Double> values;

    private AttributeSupplier(Map<Attribute, Double> values) { this.values = values; }

    public Map<Attribute, AttributeInstance> createInstances() {
        Map<Attribute, AttributeInstance> map = new HashMap<>();
        values.forEach((a, v) -> map.put(a, new AttributeInstance(a, v)));
        return map;
    }

    /**
     * A missing attribute throws NullPointerException from unboxing here, where Minecraft throws
     * IllegalArgumentException.
     */
    public double getBaseValue(Attribute attribute) { return values.get(attribute); }

    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();

        public Builder m_22268_(Attribute attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public Builder add(Attribute attribute) { return m_22268_(attribute, attribute.getDefaultValue()); }

        public AttributeSupplier m_22265_() { return new AttributeSupplier(new LinkedHashMap<>(values)); }
    }
}
