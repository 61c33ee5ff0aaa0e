// Stand-in for the host's BlockBehaviour, for running the mod here.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    public final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static class Properties {
        public MapColor mapColor;
        public float hardness, resistance;
        public boolean requiresTool, hasCollision = true, canOcclude = true;
        public ToIntFunction<BlockState> lightEmission = s -> 0;
        public SoundType soundType;

        public static Properties m_284310_() { return new Properties(); }

        public Properties m_284180_(MapColor color) { mapColor = color; return this; }
        public Properties m_60913_(float hardness, float resistance) { this.hardness = hardness; this.resistance = resistance; return this; }
        public Properties m_60999_() { requiresTool = true; return this; }
        public Properties m_60953_(ToIntFunction<BlockState> light) { lightEmission = light; return this; }
        public Properties m_60910_() { hasCollision = false; canOcclude = false; return this; }
        public Properties m_60966_() { return m_60913_(0.0f, 0.0f); }
        public Properties m_60955_() { canOcclude = false; return this; }
        public Properties m_60918_(SoundType sound) { soundType = sound; return this; }
    }
}
