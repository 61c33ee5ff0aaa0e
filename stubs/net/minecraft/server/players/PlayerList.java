// Stand-in for the host's PlayerList, for running the mod here.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public void add(ServerPlayer player) { players.add(player); }
    public List<ServerPlayer> m_11314_() { return players; }

    /**
     * Ignores the overlay flag, which in the game puts the message above the hotbar.
     */
    public void m_240416_(Component message, boolean overlay) {
        for (ServerPlayer p : players) p.m_213846_(message);
    }
}
