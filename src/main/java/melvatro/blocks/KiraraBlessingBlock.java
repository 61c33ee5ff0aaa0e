package melvatro.blocks;

import melvatro.events.BlessingCache;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

/**
 * Bloque de bendición (pilar con luz 7). En el servidor registra su posición
 * en BlessingCache al colocarse y la quita al retirarse.
 */
public class KiraraBlessingBlock extends RotatedPillarBlock {

    public KiraraBlessingBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283757_)
                .m_60913_(2.0f, 6.0f)
                .m_60918_(SoundType.f_56743_)
                .m_60953_((state) -> 7));
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        // The super call runs first; registration happens only on the server, where the level is
        // authoritative.
        super.m_6807_(state, level, pos, oldState, isMoving);
        if (!level.f_46443_) {
            // Keep the position active only while the core is physically present.
            BlessingCache.register(level, pos);
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Unregister only when the block is replaced by a different one,
        // not on state changes of the same block.
        if (!state.m_60713_(newState.m_60734_()) && !level.f_46443_) {
            BlessingCache.unregister(level, pos);
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }
}
