// Stand-in for the host's ForgeGui, for running the mod here.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.Minecraft;

public class ForgeGui {
    private final Minecraft minecraft;

    public ForgeGui(Minecraft minecraft) { this.minecraft = minecraft; }

    public Minecraft getMinecraft() { return minecraft; }
}
