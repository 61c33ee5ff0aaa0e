/*
 * Registers one block entity type, NUKE_BE, built by NukeBlockEntity::new for the nuke block only.
 * Its supplier calls BlockInit.NUKE_BLOCK.get() during block entity registration, which Forge runs
 * after blocks are registered.
 */
package melvatro.init;

import melvatro.blocks.NukeBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = 
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "melvatro");

    public static final RegistryObject<BlockEntityType<NukeBlockEntity>> NUKE_BE = 
            BLOCK_ENTITIES.register("nuke_be", () -> BlockEntityType.Builder.m_155273_(
                    NukeBlockEntity::new, BlockInit.NUKE_BLOCK.get()).m_58966_(null));
}
