// Stand-in for the host's StateDefinition, for running the mod here.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final BlockState any;

    private StateDefinition(BlockState any) { this.any = any; }

    @SuppressWarnings("unchecked")
    public S m_61090_() { return (S) any; }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) { this.owner = owner; }

        public Builder<O, S> m_61104_(Property<?>... props) {
            properties.addAll(List.of(props));
            return this;
        }

        /**
         * Builds only the state with each property's first value, where Minecraft builds every
         * combination and checks the property names.
         */
        public StateDefinition<O, S> create() {
            Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
            for (Property<?> p : properties) values.put(p, p.getPossibleValues().get(0));
            return new StateDefinition<>(new BlockState((net.minecraft.world.level.block.Block) owner, values));
        }
    }
}
