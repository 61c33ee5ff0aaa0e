/*
 * A plain block with no behaviour of its own, shaped only by the constructor's properties.
 */
package melvatro.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class UraniumOreBlock extends Block {
    public UraniumOreBlock(BlockBehaviour.Properties props) {
        super(props);
    }
}
