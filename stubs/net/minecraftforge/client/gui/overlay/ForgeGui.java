// Stand-in for the host's ForgeGui, for running the mod here.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.Minecraft;

public class ForgeGui {
    public ForgeGui(Minecraft minecraft) { }
}
