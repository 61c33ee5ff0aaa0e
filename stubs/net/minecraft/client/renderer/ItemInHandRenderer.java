// Stand-in for the host's ItemInHandRenderer, for running the mod here.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class ItemInHandRenderer {
    public record Drawn(LivingEntity entity, ItemStack stack, boolean leftHand) { }

    public final List<Drawn> drawn = new ArrayList<>();

    /**
     * Only records the call and draws nothing, unlike Minecraft.
     */
    public void renderItem(LivingEntity entity, ItemStack stack, boolean leftHand, PoseStack pose, MultiBufferSource buffers, int light) {
        drawn.add(new Drawn(entity, stack, leftHand));
    }
}
