// Stand-in for the host's Packet, for running the mod here.
package net.minecraft.network.protocol;

public interface Packet {
}
