// Stand-in for the host's ClientLevel, for running the mod here.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ServerLevel server) {
        super(true, server.m_46472_(), server.storage());
    }
}
