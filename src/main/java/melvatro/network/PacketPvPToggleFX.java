/*
 * Sent from server to client with one boolean; on the client, the main thread passes that flag to
 * PvPFXOverlay.trigger.
 */
package melvatro.network;

import java.util.function.Supplier;

import melvatro.client.PvPFXOverlay;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class PacketPvPToggleFX {

    private final boolean activated;

    public PacketPvPToggleFX(boolean activated) {
        this.activated = activated;
    }

    public static void encode(PacketPvPToggleFX msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.activated);
    }

    public static PacketPvPToggleFX decode(FriendlyByteBuf buf) {
        return new PacketPvPToggleFX(buf.readBoolean());
    }

    public static void handle(PacketPvPToggleFX msg, Supplier<NetworkEvent.Context> ctx) {
        // DistExecutor runs the nested supplier only on the client dist, so PvPFXOverlay is never
        // touched on a dedicated server.
        ctx.get().enqueueWork(() ->
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                PvPFXOverlay.trigger(msg.activated)
            )
        );
        // The packet is marked handled at once, even though the overlay call is queued to run
        // later.
        ctx.get().setPacketHandled(true);
    }
}
