// Stand-in for the host's NetworkHooks, for running the mod here.
package net.minecraftforge.network;

import java.util.function.Consumer;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    private static int containerCounter;

    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (player.m_9236_().f_46443_) return;
        containerCounter = containerCounter % 100 + 1;
        FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
        extraDataWriter.accept(extraData);
        if (extraData.readableBytes() > 32600)
            throw new IllegalArgumentException("Invalid PacketBuffer for openGui, found " + extraData.readableBytes() + " bytes");
        AbstractContainerMenu menu = provider.m_7208_(containerCounter, player.getInventory(), player);
        if (menu == null) return;
        // Hands the menu straight to the local client, instead of sending Forge's open-screen
        // packet.
        Minecraft.m_91087_().openMenu(player, menu, provider.m_5446_(), extraData);
    }
}
