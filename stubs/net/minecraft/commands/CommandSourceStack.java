// Stand-in for the host's CommandSourceStack, for running the mod here.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final int permissionLevel;
    public final List<Component> messages = new ArrayList<>();

    public CommandSourceStack(ServerPlayer player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public CommandSourceStack(MinecraftServer server) { this(null, 4); }

    public boolean m_6761_(int level) { return permissionLevel >= level; }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public void sendSystemMessage(Component message) {
        if (player != null) {
            player.m_213846_(message);
        } else {
            // Playerless messages are kept in this public list and printed.
            messages.add(message);
            System.out.println("[Server] " + message.getString());
        }
    }

    /**
     * Failures go out just like ordinary messages here; the game styles them red.
     */
    public void sendFailure(Component message) { sendSystemMessage(message); }
}
