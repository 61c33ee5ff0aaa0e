// Stand-in for the host's Connection, for running the mod here.
package net.minecraft.network;

import net.minecraft.server.level.ServerPlayer;

public class Connection {
    private final ServerPlayer player;

    public Connection(ServerPlayer player) { this.player = player; }

    public ServerPlayer player() { return player; }
}
