// Stand-in for the host's ClientboundSetTitleTextPacket, for running the mod here.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

public class ClientboundSetTitleTextPacket implements Packet {
    private final Component text;

    public ClientboundSetTitleTextPacket(Component text) { this.text = text; }

    @Override public String toString() { return "title: " + text.getString(); }
}
