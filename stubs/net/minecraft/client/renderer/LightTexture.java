// Stand-in for the host's LightTexture, for running the mod here.
package net.minecraft.client.renderer;

public class LightTexture {
    public static final int FULL_BRIGHT = 0xF000F0;

    public static int m_109885_(int block, int sky) { return block << 4 | sky << 20; }
}
