// Stand-in for the host's BlockEntity, for running the mod here.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    private final BlockPos worldPosition;
    @Nullable private Level level;
    public int changes;

    /**
     * The state argument is ignored, while Minecraft keeps it.
     */
    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.worldPosition = pos.m_7949_();
    }

    public BlockEntityType<?> getType() { return type; }
    public BlockPos m_58899_() { return worldPosition; }
    @Nullable public Level m_58904_() { return level; }
    public void setLevel(Level level) { this.level = level; }
    /**
     * This only counts calls rather than marking the chunk for saving.
     */
    public void m_6596_() { changes++; }

    protected void m_183515_(CompoundTag tag) { }
    public void m_142466_(CompoundTag tag) { }

    public CompoundTag saveWithoutMetadata() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }
}
