/*
 * Carries a client request to arm the bomb block at a position, with an X and Z target. On the
 * server, handle checks the sender, level and distance, then sets the target, arms the
 * NukeBlockEntity and tells the sender.
 */
package melvatro.network;

import java.util.function.Supplier;

import melvatro.blocks.NukeBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class PacketArmNuke {
    private final BlockPos nukePos;
    private final int targetX;
    private final int targetZ;

    public PacketArmNuke(BlockPos nukePos, int targetX, int targetZ) {
        this.nukePos = nukePos;
        this.targetX = targetX;
        this.targetZ = targetZ;
    }

    /**
     * The write order here must mirror decode: position, then targetX, then targetZ.
     */
    public static void encode(PacketArmNuke msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.nukePos);
        buf.writeInt(msg.targetX);
        buf.writeInt(msg.targetZ);
    }

    public static PacketArmNuke decode(FriendlyByteBuf buf) {
        return new PacketArmNuke(
                buf.m_130135_(),
                buf.readInt(),
                buf.readInt()
        );
    }

    public static void handle(PacketArmNuke msg, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork defers the body to the server's main thread; getSender is null when no
        // player sent the packet, and in that case the work stops.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            Level level = player.m_9236_();
            if (!(level instanceof ServerLevel serverLevel)) return;

            // Only a player within 8 blocks of the bomb's centre may arm it.
            if (player.m_20182_().m_82554_(new Vec3(msg.nukePos.m_123341_() + 0.5, msg.nukePos.m_123342_() + 0.5,
                    msg.nukePos.m_123343_() + 0.5)) > 8.0) return;
            // For nukePos (10, 64, -3), the distance check above measures to (10.5, 64.5, -2.5).
            // If the block entity is absent or is not a NukeBlockEntity, the packet does nothing
            // and sends no message.
            BlockEntity be = serverLevel.m_7702_(msg.nukePos);
            if (be instanceof NukeBlockEntity nukeBE) {
                // setTarget runs before arm, so the bomb is armed with this packet's target
                // already stored.
                nukeBE.setTarget(msg.targetX, msg.targetZ);
                nukeBE.arm(true);
                
                player.m_213846_(Component.m_237113_(
                    "§c[Nekomata-01] §fBomba ARMADA. Target: X=" + msg.targetX + 
                    " Z=" + msg.targetZ + "\n§eUsa el detonador para iniciar cuenta regresiva."
                ));
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
