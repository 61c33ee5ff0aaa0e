// Stand-in for the host's MinecraftServer (the integrated server), for running the mod here.
package net.minecraft.server;

import java.util.List;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

import org.slf4j.Logger;

public class MinecraftServer {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final ServerLevel overworld = new ServerLevel(this, Level.f_46428_);
    private final ClientLevel clientLevel = new ClientLevel(overworld);
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();

    public MinecraftServer() {
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
    }

    public ServerLevel overworld() { return overworld; }
    public PlayerList m_6846_() { return playerList; }
    public List<ServerPlayer> players() { return playerList.m_11314_(); }
    public Commands getCommands() { return commands; }
    public CommandSourceStack consoleSource() { return new CommandSourceStack(this); }

    public ServerPlayer join(String name) {
        ServerPlayer player = new ServerPlayer(this, overworld, name);
        // Joins always land on the surface of column 0,0; the game uses the saved position or
        // world spawn.
        player.m_7678_(0.5, overworld.m_6924_(Heightmap.Types.WORLD_SURFACE, 0, 0), 0.5, 0f, 0f);
        playerList.add(player);
        overworld.m_7967_(player);
        LocalPlayer twin = new LocalPlayer(clientLevel, player);
        player.setClientPlayer(twin);
        Minecraft.m_91087_().player = twin;
        Minecraft.m_91087_().level = clientLevel;
        LOGGER.info("{} joined the game", name);
        return player;
    }

    public void tick() {
        // Each server tick is followed at once by one client tick on the same thread; the game
        // runs them separately.
        overworld.tick();
        Minecraft.m_91087_().clientTick();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) tick();
    }

    public int runCommand(CommandSourceStack source, String line) {
        return commands.performCommand(source, line.startsWith("/") ? line.substring(1) : line);
    }
}
