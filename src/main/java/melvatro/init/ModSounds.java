/*
 * Registers eleven sound events under the "melvatro" namespace, with one RegistryObject field for
 * each. Each supplier passes m_262824_ a ResourceLocation built from that namespace and a path
 * equal to the registry name, and Forge runs these suppliers only when it fires the registry event
 * for SOUNDS.
 */
package melvatro.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    /**
     * This namespace must stay equal to the one hard-coded in every ResourceLocation below, or a
     * registry name and the location its SoundEvent carries would no longer match.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "melvatro");

    /**
     * Renaming a sound means changing both the register string and the fromNamespaceAndPath path,
     * which are identical for every entry.
     */
    public static final RegistryObject<SoundEvent> NSD_RIFLE_SHOOT = SOUNDS.register("nsd_rifle_shoot",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("melvatro", "nsd_rifle_shoot")));

    public static final RegistryObject<SoundEvent> NUKE_COUNTDOWN = SOUNDS.register("nuke_countdown",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("melvatro", "nuke_countdown")));

    public static final RegistryObject<SoundEvent> CLUSTER_BRRT = SOUNDS.register("cluster_brrt",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("melvatro", "cluster_brrt")));

    // Sonido de aviso de ataque aéreo entrante
    public static final RegistryObject<SoundEvent> AIRSTRIKE_INCOMING = SOUNDS.register("airstrike_incoming",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("melvatro", "airstrike_incoming")));

    /**
     * THEME_1 to THEME_4 are four separate events with numbered names, so any code that picks a
     * theme has to name the field.
     */
    public static final RegistryObject<SoundEvent> THEME_1 = SOUNDS.register("theme_1",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("melvatro", "theme_1")));
    public static final RegistryObject<SoundEvent> THEME_2 = SOUNDS.register("theme_2",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("melvatro", "theme_2")));
    public static final RegistryObject<SoundEvent> THEME_3 = SOUNDS.register("theme_3",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("melvatro", "theme_3")));
    public static final RegistryObject<SoundEvent> THEME_4 = SOUNDS.register("theme_4",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("melvatro", "theme_4")));


    // Sonido de alerta de lluvia ácida
    public static final RegistryObject<SoundEvent> ACID_RAIN_ALERT = SOUNDS.register("acid_rain_alert",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("melvatro", "acid_rain_alert")));
            /**
             * PVP_ACTIVATED and PVP_DEACTIVATED are separate events, one for each toggle
             * direction.
             */
            public static final RegistryObject<SoundEvent> PVP_ACTIVATED = SOUNDS.register("pvp_activated",
                    () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("melvatro", "pvp_activated")));
            public static final RegistryObject<SoundEvent> PVP_DEACTIVATED = SOUNDS.register("pvp_deactivated",
                    () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("melvatro", "pvp_deactivated")));

}
