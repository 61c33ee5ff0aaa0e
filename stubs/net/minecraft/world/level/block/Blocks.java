// Stand-in for the host's Blocks, for running the mod here.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Only three blocks here; the real class holds every vanilla block.
 */
public class Blocks {
    public static final Block f_50016_ = new Block(BlockBehaviour.Properties.m_284310_().m_60910_());
    public static final Block STONE = new Block(BlockBehaviour.Properties.m_284310_().m_60913_(1.5f, 6.0f));
    public static final Block f_50752_ = new Block(BlockBehaviour.Properties.m_284310_().m_60913_(-1.0f, 3600000.0f));
}
