// Stand-in for the host's ForgeRegistries, for running the mod here.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ForgeRegistries {
    public static final Map<ResourceKey<?>, ForgeRegistry<?>> BY_KEY = new LinkedHashMap<>();

    public static final IForgeRegistry<Block> BLOCKS = make("block");
    public static final IForgeRegistry<Item> ITEMS = make("item");
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = make("entity_type");
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = make("mob_effect");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = make("block_entity_type");
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = make("menu");
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make("sound_event");
    public static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = make(Registries.f_279569_);

    static {
        // Only these few blocks and entity types are preloaded, whereas Forge's registries hold
        // all vanilla content, so any other vanilla id is missing here.
        BLOCKS.register(mc("air"), Blocks.f_50016_);
        BLOCKS.register(mc("stone"), Blocks.STONE);
        BLOCKS.register(mc("bedrock"), Blocks.f_50752_);
        ENTITY_TYPES.register(mc("zombie"), EntityType.f_20501_);
        ENTITY_TYPES.register(mc("player"), EntityType.PLAYER);
        Items.VANILLA.forEach((name, item) -> ITEMS.register(mc(name), item));
        MobEffects.VANILLA.forEach((name, effect) -> MOB_EFFECTS.register(mc(name), effect));
    }

    private static ResourceLocation mc(String path) { return ResourceLocation.fromNamespaceAndPath("minecraft", path); }

    private static <T> IForgeRegistry<T> make(String name) {
        return make(ResourceKey.createRegistryKey(ResourceLocation.parse(name)));
    }

    private static <T> IForgeRegistry<T> make(ResourceKey<Registry<T>> key) {
        ForgeRegistry<T> registry = new ForgeRegistry<>(key);
        BY_KEY.put(key, registry);
        return registry;
    }
}
