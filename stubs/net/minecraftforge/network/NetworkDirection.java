// Stand-in for the host's NetworkDirection, for running the mod here.
package net.minecraftforge.network;

/**
 * Only the play directions exist here; Forge also has login ones.
 */
public enum NetworkDirection {
    PLAY_TO_SERVER,
    PLAY_TO_CLIENT
}
