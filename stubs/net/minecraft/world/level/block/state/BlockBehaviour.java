// Stand-in for the host's BlockBehaviour, for running the mod here.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    public final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static class Properties {
        public ToIntFunction<BlockState> lightEmission = s -> 0;

        public static Properties m_284310_() { return new Properties(); }

        /**
         * Apart from light, these setters ignore their arguments in this stub, unlike Minecraft,
         * which stores each setting.
         */
        public Properties m_284180_(MapColor color) { return this; }
        public Properties m_60913_(float hardness, float resistance) { return this; }
        public Properties m_60999_() { return this; }
        public Properties m_60953_(ToIntFunction<BlockState> light) { lightEmission = light; return this; }
        public Properties m_60910_() { return this; }
        public Properties m_60966_() { return this; }
        public Properties m_60955_() { return this; }
        public Properties m_60918_(SoundType sound) { return this; }
    }
}
