/*
 * Declares three harmful mob effects in a DeferredRegister under the "melvatro" namespace; each
 * RegistryObject field is only a handle until Forge fires the registry event for EFFECTS.
 */
package melvatro.init;

import melvatro.BleedingEffect;
import melvatro.InfectedEffect;
import melvatro.effects.RadiationEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    /**
     * Each supplier runs at registry time, not at class load, so get() on INFECTED, BLEEDING or
     * RADIATION before then throws.
     */
    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS,
                    "melvatro");

    // Contagio — jugador infectado
    public static final RegistryObject<MobEffect> INFECTED =
        EFFECTS.register("infected", () ->
            new InfectedEffect(MobEffectCategory.HARMFUL, 0x4B5320)
                .m_19472_(Attributes.f_22279_,
                    "7107DE5E-7CE8-4030-940E-514C1F160890",
                    -0.15, AttributeModifier.Operation.MULTIPLY_TOTAL)
                .m_19472_(Attributes.f_22281_,
                    "8107DE5E-7CE8-4030-940E-514C1F160890",
                    -2.0, AttributeModifier.Operation.ADDITION)
        );

    // Sangrado
    public static final RegistryObject<MobEffect> BLEEDING =
            EFFECTS.register("bleeding", () ->
                    new BleedingEffect(MobEffectCategory.HARMFUL, 0x8B0000));

    // Radiación
    public static final RegistryObject<MobEffect> RADIATION =
            EFFECTS.register("radiation", () ->
                    new RadiationEffect(MobEffectCategory.HARMFUL, 0x39FF14));
}
