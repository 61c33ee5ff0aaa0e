// Stand-in for the host's OverlayTexture, for running the mod here.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int f_118083_ = 10 << 16;
}
