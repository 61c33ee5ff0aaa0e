// Stand-in for the host's FriendlyByteBuf, for running the mod here.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public FriendlyByteBuf m_130064_(BlockPos pos) {
        long x = pos.m_123341_() & 0x3FFFFFFL, y = pos.m_123342_() & 0xFFFL, z = pos.m_123343_() & 0x3FFFFFFL;
        source.writeLong(x << 38 | z << 12 | y);
        return this;
    }

    public BlockPos m_130135_() {
        long packed = source.readLong();
        return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    public FriendlyByteBuf writeInt(int value) { source.writeInt(value); return this; }
    public int readInt() { return source.readInt(); }
    public FriendlyByteBuf writeBoolean(boolean value) { source.writeBoolean(value); return this; }
    public boolean readBoolean() { return source.readBoolean(); }
    public FriendlyByteBuf writeByte(int value) { source.writeByte(value); return this; }
    public short readUnsignedByte() { return source.readUnsignedByte(); }
    public int readableBytes() { return source.readableBytes(); }
}
