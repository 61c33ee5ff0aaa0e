// Stand-in for the host's ServerGamePacketListenerImpl, for running the mod here.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;
    public final Connection f_9742_;
    public final List<Packet> packets = new ArrayList<>();

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
        this.f_9742_ = new Connection(player);
    }

    /**
     * Only stores the packet in the list; the game sends it over the connection.
     */
    public void m_9829_(Packet packet) { packets.add(packet); }
}
