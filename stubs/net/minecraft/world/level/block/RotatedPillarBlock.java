// Stand-in for the host's RotatedPillarBlock, for running the mod here.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class RotatedPillarBlock extends Block {
    /**
     * No axis property here; the real pillar block orients by the clicked face.
     */
    public RotatedPillarBlock(BlockBehaviour.Properties properties) { super(properties); }
}
