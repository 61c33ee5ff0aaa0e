// Stand-in for the host's BlockTags, for running the mod here.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_144285_ = new TagKey<>(ResourceLocation.parse("minecraft:needs_iron_tool"));
}
