/*
 * Carries a client request to launch the bomb block at one position. On the server, handle repeats
 * the sender, level and 8-block checks, refuses an unarmed NukeBlockEntity with an error to the
 * sender, and otherwise starts its countdown and sends an alert message from the server.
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

public class PacketLaunchNuke {
    private final BlockPos nukePos;

    public PacketLaunchNuke(BlockPos nukePos) {
        this.nukePos = nukePos;
    }

    /**
     * Only the position is sent, and decode reads it back in a single step.
     */
    public static void encode(PacketLaunchNuke msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.nukePos);
    }

    public static PacketLaunchNuke decode(FriendlyByteBuf buf) {
        return new PacketLaunchNuke(buf.m_130135_());
    }

    public static void handle(PacketLaunchNuke msg, Supplier<NetworkEvent.Context> ctx) {
        // Runs on the server's main thread; a null sender means no player sent the packet, so
        // nothing happens.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            Level level = player.m_9236_();
            if (!(level instanceof ServerLevel serverLevel)) return;

            // Only a player within 8 blocks of the bomb's centre may launch it.
            if (player.m_20182_().m_82554_(new Vec3(msg.nukePos.m_123341_() + 0.5, msg.nukePos.m_123342_() + 0.5,
                    msg.nukePos.m_123343_() + 0.5)) > 8.0) return;
            // A missing block entity, or one that is not a NukeBlockEntity, ends the handler
            // silently.
            BlockEntity be = serverLevel.m_7702_(msg.nukePos);
            if (be instanceof NukeBlockEntity nukeBE) {
                // An unarmed bomb sends an error to the sender only, and the early return keeps
                // startCountdown and the alert from running.
                if (!nukeBE.isArmed()) {
                    player.m_213846_(Component.m_237113_(
                        "§c[Nekomata-01] §fError: Bomba no armada. Abre la GUI y presiona ARMAR primero."
                    ));
                    return;
                }
                nukeBE.startCountdown(serverLevel);
                serverLevel.m_7654_().m_6846_().m_240416_(
                    Component.m_237113_(
                        "§4§l[ALERTA NUCLEAR] §cNekomata-01 lanzada. §eDetonación en §c30 segundos§e. ¡Evacúa!"
                    ), false);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
