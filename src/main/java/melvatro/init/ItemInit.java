/*
 * Registers the mod's items and its single creative tab through two Forge deferred registers.
 * Tools and spawn eggs come first, then plain material items, then BlockItems wrapping the blocks
 * from BlockInit, and finally the tab, whose contents lambda lists every item registered here.
 * Every entry is a supplier, so construction waits until registration runs, and Forge registers
 * blocks before items. That order lets the BlockItem suppliers read BlockInit entries. Both
 * registers must be attached to the mod bus before any field here can be read.
 */
package melvatro.init;

import melvatro.AirstrikeDesignatorItem;
import melvatro.ClusterGlassesItem;
import melvatro.Nekoma01DetonatorItem;
import melvatro.SolidHammerItem;
import melvatro.SupportRadioItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.common.ForgeTier;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ItemInit {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "melvatro");
    /**
     * TABS is a separate register from ITEMS, so each needs its own registration on the mod bus
     * for its entries to be created.
     */
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, "melvatro");

    /**
     * The ForgeTier arguments in order are harvest level 2, durability 1000, mining speed 6.0F,
     * attack damage bonus 2.0F and enchantability 15, followed by the block tag and a lazily built
     * repair ingredient.
     */
    public static final ForgeTier NEKOMATA_TIER = new ForgeTier(2, 1000, 6.0F, 2.0F, 15, BlockTags.f_144285_, () -> Ingredient.m_43929_(Items.f_42416_));

    /**
     * The sword adds its own 4 to the tier's 2.0F bonus, giving 6 on top of a player's base 1, or
     * 7 attack damage in total. The -2.0F speed modifier on the base 4.0 gives 2.0 attacks per
     * second.
     */
    public static final RegistryObject<Item> SURVIVAL_KNIFE = ITEMS.register("nekomata_survival_knife",
            () -> new SwordItem(NEKOMATA_TIER, 4, -2.0F, new Item.Properties()));

    /**
     * SolidHammerItem, Nekoma01DetonatorItem, AirstrikeDesignatorItem and ClusterGlassesItem are
     * passed as constructor references, so each needs a no-argument constructor that chooses its
     * own properties.
     */
    public static final RegistryObject<Item> SOLID_HAMMER = ITEMS.register("solid_hammer",
            SolidHammerItem::new);

    /**
     * SUPPORT_RADIO and NUKE_MISSILE_ITEM are the only items here whose properties call m_41487_
     * with 1.
     */
    public static final RegistryObject<Item> SUPPORT_RADIO = ITEMS.register("support_radio",
            () -> new SupportRadioItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> NEKOMA01_DETONATOR = ITEMS.register("nekoma01_detonator",
            Nekoma01DetonatorItem::new);

    public static final RegistryObject<Item> AIRSTRIKE_DESIGNATOR = ITEMS.register("airstrike_designator",
            AirstrikeDesignatorItem::new);

    public static final RegistryObject<Item> CLUSTER_GLASSES = ITEMS.register("cluster_glasses",
            ClusterGlassesItem::new);

    /**
     * ForgeSpawnEggItem receives the RegistryObject itself as a supplier of the entity type, so
     * the type is read only when the egg needs it. The two hex ints are the egg's base and spot
     * colours.
     */
    public static final RegistryObject<Item> NEKOMATA_SOLDIER_EGG = ITEMS.register("nekomata_soldier_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.NEKOMATA_SOLDIER, 0x1A1A1A, 0x8B0000, new Item.Properties()));

    public static final RegistryObject<Item> NEKOMATA_ALLY_EGG = ITEMS.register("nekomata_ally_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.NEKOMATA_ALLY, 0x050505, 0xFFAA00, new Item.Properties()));

    // MATERIALS
    public static final RegistryObject<Item> RAW_URANIUM = ITEMS.register("raw_uranium",
            () -> new Item(new Item.Properties()));
    /**
     * Each material is a bare Item with default properties, so it has no behaviour of its own and
     * stacks like a plain vanilla item.
     */
    public static final RegistryObject<Item> URANIUM_INGOT = ITEMS.register("uranium_ingot",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> YELLOWCAKE = ITEMS.register("yellowcake",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> ENRICHED_URANIUM = ITEMS.register("enriched_uranium",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> RAW_COBALT = ITEMS.register("raw_cobalt",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> COBALT_INGOT = ITEMS.register("cobalt_ingot",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> COBALT_YELLOWCAKE = ITEMS.register("cobalt_yellowcake",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> COBALT_64 = ITEMS.register("cobalt_64",
            () -> new Item(new Item.Properties()));

    // BLOCK ITEMS
    public static final RegistryObject<Item> URANIUM_ORE_ITEM = ITEMS.register("uranium_ore",
            () -> new BlockItem(BlockInit.URANIUM_ORE.get(), new Item.Properties()));
    /**
     * Each BlockItem reuses its block's registry name, which does not clash because blocks and
     * items live in separate registries. The BlockInit get() call runs inside the supplier, during
     * item registration, after blocks exist; calling it at class load would find no block.
     */
    public static final RegistryObject<Item> YELLOWCAKE_ORE_ITEM = ITEMS.register("yellowcake_ore",
            () -> new BlockItem(BlockInit.YELLOWCAKE_ORE.get(), new Item.Properties()));
    public static final RegistryObject<Item> COBALT_ORE_ITEM = ITEMS.register("cobalt_ore",
            () -> new BlockItem(BlockInit.COBALT_ORE.get(), new Item.Properties()));
    public static final RegistryObject<Item> ENRICHED_URANIUM_BLOCK_ITEM = ITEMS.register("enriched_uranium_block",
            () -> new BlockItem(BlockInit.ENRICHED_URANIUM_BLOCK.get(), new Item.Properties()));
    /**
     * NUKE_MISSILE_ITEM shares the nuke naming but is a plain Item rather than a BlockItem, so it
     * places no block.
     */
    public static final RegistryObject<Item> NUKE_MISSILE_ITEM = ITEMS.register("nuke_missile",
            () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> NUKE_BLOCK_ITEM = ITEMS.register("nuke_block",
            () -> new BlockItem(BlockInit.NUKE_BLOCK.get(), new Item.Properties()));
    public static final RegistryObject<Item> RADIOACTIVE_BLOCK_ITEM = ITEMS.register("radioactive_block",
            () -> new BlockItem(BlockInit.RADIOACTIVE_BLOCK.get(), new Item.Properties()));
    /**
     * Each nuke part block gets its own BlockItem, so the parts can be carried and placed one by
     * one.
     */
    public static final RegistryObject<Item> NUKE_PART_0_ITEM = ITEMS.register("nuke_part_0",
            () -> new BlockItem(BlockInit.NUKE_PART_0.get(), new Item.Properties()));
    public static final RegistryObject<Item> NUKE_PART_1_ITEM = ITEMS.register("nuke_part_1",
            () -> new BlockItem(BlockInit.NUKE_PART_1.get(), new Item.Properties()));
    public static final RegistryObject<Item> NUKE_PART_2_ITEM = ITEMS.register("nuke_part_2",
            () -> new BlockItem(BlockInit.NUKE_PART_2.get(), new Item.Properties()));
    public static final RegistryObject<Item> NUKE_PART_3_ITEM = ITEMS.register("nuke_part_3",
            () -> new BlockItem(BlockInit.NUKE_PART_3.get(), new Item.Properties()));

    public static final RegistryObject<Item> KIRARA_BLESSING_ITEM = ITEMS.register("kirara_blessing",
            () -> new BlockItem(BlockInit.KIRARA_BLESSING.get(), new Item.Properties()));

    public static final RegistryObject<Item> CALENDAR_BLOCK_ITEM = ITEMS.register("calendar_block",
            () -> new BlockItem(BlockInit.CALENDAR_BLOCK.get(), new Item.Properties()));

    /**
     * The tab is keyed melvatro, and its text comes from a fixed string. The icon lambda defers
     * NUKE_BLOCK_ITEM.get() until the tab asks for its icon, by which time items are registered.
     */
    public static final RegistryObject<CreativeModeTab> NZ_TAB = TABS.register("melvatro",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237113_("Nekomata Zombie"))
                    .m_257737_(() -> new ItemStack(NUKE_BLOCK_ITEM.get()))
                    .m_257501_((parameters, output) -> {
                        // Entries are added in call order: tools, materials, ores and blocks, nuke
                        // pieces, the calendar and last the spawn eggs. Every item registered
                        // above is listed exactly once, and a new item needs its own line here to
                        // appear in the tab.
                        output.m_246326_(SURVIVAL_KNIFE.get());
                        output.m_246326_(SOLID_HAMMER.get());
                        output.m_246326_(SUPPORT_RADIO.get());
                        output.m_246326_(NEKOMA01_DETONATOR.get());
                        output.m_246326_(AIRSTRIKE_DESIGNATOR.get());
                        output.m_246326_(CLUSTER_GLASSES.get());

                        output.m_246326_(RAW_URANIUM.get());
                        output.m_246326_(URANIUM_INGOT.get());
                        output.m_246326_(YELLOWCAKE.get());
                        output.m_246326_(ENRICHED_URANIUM.get());
                        output.m_246326_(RAW_COBALT.get());
                        output.m_246326_(COBALT_INGOT.get());
                        output.m_246326_(COBALT_YELLOWCAKE.get());
                        output.m_246326_(COBALT_64.get());

                        output.m_246326_(URANIUM_ORE_ITEM.get());
                        output.m_246326_(YELLOWCAKE_ORE_ITEM.get());
                        output.m_246326_(COBALT_ORE_ITEM.get());
                        output.m_246326_(ENRICHED_URANIUM_BLOCK_ITEM.get());
                        output.m_246326_(RADIOACTIVE_BLOCK_ITEM.get());
                        output.m_246326_(KIRARA_BLESSING_ITEM.get());

                        // The nuke block, the missile and the four parts are grouped together,
                        // even though the missile is not a block item.
                        output.m_246326_(NUKE_BLOCK_ITEM.get());
                        output.m_246326_(NUKE_MISSILE_ITEM.get());
                        output.m_246326_(NUKE_PART_0_ITEM.get());
                        output.m_246326_(NUKE_PART_1_ITEM.get());
                        output.m_246326_(NUKE_PART_2_ITEM.get());
                        output.m_246326_(NUKE_PART_3_ITEM.get());

                        output.m_246326_(CALENDAR_BLOCK_ITEM.get());

                        // These get() calls run when the tab contents are built, after the eggs
                        // are registered.
                        output.m_246326_(NEKOMATA_SOLDIER_EGG.get());
                        output.m_246326_(NEKOMATA_ALLY_EGG.get());
                    })
                    .m_257652_());
}
