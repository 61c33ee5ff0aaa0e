// Stand-in for the host's BlockEntityType, for running the mod here.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    private BlockEntityType() { }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }

    public static final class Builder<T extends BlockEntity> {
        private Builder() { }

        /**
         * Drops the factory and blocks, which Minecraft's builder keeps for creating block
         * entities.
         */
        public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<T> factory, Block... blocks) {
            return new Builder<>();
        }

        public BlockEntityType<T> m_58966_(Object dataFixerType) { return new BlockEntityType<>(); }
    }
}
