// Stand-in for the host's LocalPlayer, for running the mod here.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    private final ServerPlayer twin;

    public LocalPlayer(ClientLevel level, ServerPlayer twin) {
        super(level, twin.name());
        this.twin = twin;
        this.inventory = new Inventory(this, twin.getInventory());
        sync();
    }

    public ServerPlayer serverPlayer() { return twin; }

    /**
     * Copies state from the server twin; Minecraft syncs client players over the network.
     */
    public void sync() {
        m_7678_(twin.m_20185_(), twin.m_20186_(), twin.m_20189_(), twin.m_146908_(), twin.getXRot());
        setShiftKeyDown(twin.isShiftKeyDown());
        setCreative(twin.m_7500_());
        inventory.selected = twin.getInventory().selected;
    }
}
