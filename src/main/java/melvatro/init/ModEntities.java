/*
 * Registers four entity types in a DeferredRegister under "melvatro": a soldier, an ally and two
 * missiles. Each type is built inside a supplier from a factory and a MobCategory, given two size
 * floats through m_20699_, and finished by m_20712_ with the same string as its registry name.
 */
package melvatro.init;

import melvatro.NekomataAlly;
import melvatro.NekomataSoldier;
import melvatro.entities.AirstrikeMissileEntity;
import melvatro.entities.NukeMissileEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    /**
     * None of these types exist until Forge fires the entity-type registry event for ENTITY_TYPES;
     * the RegistryObject fields are only handles until then.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "melvatro");

    // Nekomata Soldier — zombie hostil
    public static final RegistryObject<EntityType<NekomataSoldier>> NEKOMATA_SOLDIER =
            ENTITY_TYPES.register("nekomata_soldier",
                    () -> EntityType.Builder.m_20704_(
                            NekomataSoldier::new, MobCategory.MONSTER)
                            .m_20699_(0.6f, 1.95f)
                            .m_20712_("nekomata_soldier"));

    // Nekomata Ally — soldado aliado
    public static final RegistryObject<EntityType<NekomataAlly>> NEKOMATA_ALLY =
            ENTITY_TYPES.register("nekomata_ally",
                    () -> EntityType.Builder.m_20704_(
                            NekomataAlly::create, MobCategory.MISC)
                            .m_20699_(0.6f, 1.95f)
                            .m_20712_("nekomata_ally"));

    // Nuke Missile — misil nuclear
    public static final RegistryObject<EntityType<NukeMissileEntity>> NUKE_MISSILE =
            ENTITY_TYPES.register("nuke_missile",
                    () -> EntityType.Builder.m_20704_(
                            NukeMissileEntity::new, MobCategory.MISC)
                            .m_20699_(0.5f, 2.0f)
                            .m_20712_("nuke_missile"));

    // Airstrike Missile — misil de ataque aéreo
    public static final RegistryObject<EntityType<AirstrikeMissileEntity>> AIRSTRIKE_MISSILE =
            ENTITY_TYPES.register("airstrike_missile",
                    () -> EntityType.Builder.m_20704_(
                            AirstrikeMissileEntity::new, MobCategory.MISC)
                            .m_20699_(0.3f, 1.2f)
                            .m_20712_("airstrike_missile"));
}
