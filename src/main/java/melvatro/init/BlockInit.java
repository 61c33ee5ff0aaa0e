/*
 * Declares the mod's blocks in a Forge deferred register under the melvatro namespace. Each entry
 * is a supplier, so block objects are built only when block registration runs, and the
 * RegistryObject fields hold nothing before that. ItemInit wraps each of these blocks in a
 * BlockItem, and ModBlockEntities ties the nuke block to its block entity type.
 */
package melvatro.init;

import melvatro.blocks.CalendarBlock;
import melvatro.blocks.KiraraBlessingBlock;
import melvatro.blocks.NukeBlock;
import melvatro.blocks.RadioactiveBlock;
import melvatro.blocks.UraniumOreBlock;
import melvatro.blocks.YellowcakeOreBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BlockInit {
    /**
     * BLOCKS must be registered on the mod event bus for any of these suppliers to run; calling
     * get() on an entry before then has no block to return.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "melvatro");

    public static final RegistryObject<Block> CALENDAR_BLOCK = BLOCKS.register("calendar_block",
            () -> new CalendarBlock(Block.Properties.m_284310_().m_60910_().m_60966_()));

    public static final RegistryObject<Block> URANIUM_ORE = BLOCKS.register("uranium_ore",
            () -> new UraniumOreBlock(Block.Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60913_(3.0f, 3.0f).m_60999_()));

    public static final RegistryObject<Block> YELLOWCAKE_ORE = BLOCKS.register("yellowcake_ore",
            () -> new YellowcakeOreBlock(Block.Properties.m_284310_().m_284180_(MapColor.f_283761_).m_60913_(3.0f, 3.0f).m_60999_()));

    /**
     * Cobalt ore and the enriched uranium block use the plain Block class, so they have no
     * behaviour beyond their properties.
     */
    public static final RegistryObject<Block> COBALT_ORE = BLOCKS.register("cobalt_ore",
            () -> new Block(Block.Properties.m_284310_().m_284180_(MapColor.f_283743_).m_60913_(3.0f, 3.0f).m_60999_()));

    public static final RegistryObject<Block> ENRICHED_URANIUM_BLOCK = BLOCKS.register("enriched_uranium_block",
            () -> new Block(Block.Properties.m_284310_().m_284180_(MapColor.f_283784_).m_60913_(5.0f, 6.0f).m_60999_()));

    public static final RegistryObject<Block> NUKE_BLOCK = BLOCKS.register("nuke_block",
            () -> new NukeBlock(Block.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60913_(5.0f, 10.0f).m_60999_()));

    /**
     * The lambda given to m_60953_ ignores its state argument, so every state of this block
     * reports the same value, 7.
     */
    public static final RegistryObject<Block> RADIOACTIVE_BLOCK = BLOCKS.register("radioactive_block",
            () -> new RadioactiveBlock(Block.Properties.m_284310_().m_284180_(MapColor.f_283784_).m_60913_(2.0f, 4.0f).m_60953_(state -> 7) // Always Glowing
            ));

    /**
     * The four nuke parts share the nuke block's colour and its 5.0f, 10.0f pair, but they end
     * with m_60955_ instead of the m_60999_ call used by the ores and nuke block, and they are
     * plain Block instances.
     */
    public static final RegistryObject<Block> NUKE_PART_0 = BLOCKS.register("nuke_part_0",
            () -> new Block(Block.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60913_(5.0f, 10.0f).m_60955_()));
    public static final RegistryObject<Block> NUKE_PART_1 = BLOCKS.register("nuke_part_1",
            () -> new Block(Block.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60913_(5.0f, 10.0f).m_60955_()));
    public static final RegistryObject<Block> NUKE_PART_2 = BLOCKS.register("nuke_part_2",
            () -> new Block(Block.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60913_(5.0f, 10.0f).m_60955_()));
    public static final RegistryObject<Block> NUKE_PART_3 = BLOCKS.register("nuke_part_3",
            () -> new Block(Block.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60913_(5.0f, 10.0f).m_60955_()));

    /**
     * A constructor reference is the supplier here, so KiraraBlessingBlock needs a no-argument
     * constructor that sets its own properties.
     */
    public static final RegistryObject<Block> KIRARA_BLESSING = BLOCKS.register("kirara_blessing",
            KiraraBlessingBlock::new);
}
