/*
 * Boots the mod through ModLoader and checks in one pass that registration, entity attributes,
 * networking, client renderers, screens, overlays and server commands are in place. Registry
 * counts only cover keys in the melvatro namespace, so vanilla or other mods' entries never shift
 * them. Order matters: the server starts first, a player joins before a packet is sent, and the
 * client lookups run after both.
 */
package melvatro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.Function;

import melvatro.init.MenuInit;
import melvatro.init.ModBlockEntities;
import melvatro.init.ModEntities;
import melvatro.network.ModMessages;
import melvatro.network.PacketLaunchNuke;
import melvatro.world.inventory.NukeMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

import org.junit.jupiter.api.Test;

class LoadTest {
    /**
     * Counts a registry's keys whose namespace is melvatro; with 12 melvatro blocks among the
     * vanilla ones it returns 12.
     */
    private static long count(IForgeRegistry<?> registry) {
        return registry.getKeys().stream().filter(k -> k.m_135827_().equals("melvatro")).count();
    }

    @Test
    void theLoaderRegistersEverySetsUpBothSidesAndTheCommands() {
        MinecraftServer server = ModLoader.start();
        assertEquals(12, count(ForgeRegistries.BLOCKS));
        assertEquals(29, count(ForgeRegistries.ITEMS));
        assertEquals(1, count(ForgeRegistries.CREATIVE_MODE_TABS));
        assertEquals(4, count(ForgeRegistries.ENTITY_TYPES));
        assertEquals(3, count(ForgeRegistries.MOB_EFFECTS));
        assertEquals(1, count(ForgeRegistries.BLOCK_ENTITY_TYPES));
        assertEquals(2, count(ForgeRegistries.MENU_TYPES));
        assertEquals(11, count(ForgeRegistries.SOUND_EVENTS));

        // Creates a throwaway instance in the overworld only to read its max health, so each type
        // passed must create a LivingEntity or the cast fails.
        Function<EntityType<?>, Float> maxHealth = type -> ((LivingEntity) type.m_20615_(server.overworld())).m_21233_();
        assertEquals(50f, maxHealth.apply(ModEntities.NEKOMATA_SOLDIER.get()));
        assertEquals(60f, maxHealth.apply(ModEntities.NEKOMATA_ALLY.get()));

        // A player joins before sendToServer, and the next assertion expects the message log to
        // hold exactly that one packet.
        server.join("Loader");
        ModMessages.INSTANCE.sendToServer(new PacketLaunchNuke(BlockPos.f_121853_));
        assertEquals(1, ModMessages.INSTANCE.sent().size());

        Minecraft mc = Minecraft.m_91087_();
        assertNotNull(MenuScreens.getConstructor(MenuInit.NUKE_MENU.get()));
        // All four mod entity types need a renderer; the type's string is the failure message, so
        // it names the one missing.
        for (var type : new EntityType<?>[] {ModEntities.NEKOMATA_SOLDIER.get(), ModEntities.NEKOMATA_ALLY.get(),
                ModEntities.NUKE_MISSILE.get(), ModEntities.AIRSTRIKE_MISSILE.get()}) {
            assertNotNull(mc.getEntityRenderer(type), type.toString());
        }
        assertNotNull(mc.getBlockEntityRenderer(ModBlockEntities.NUKE_BE.get()));
        assertTrue(mc.layerDefinitions().containsKey(ModModelLayers.NUKE_MISSILE));
        assertTrue(mc.overlays().containsKey(ResourceLocation.parse("melvatro:pvp_toggle_fx")));

        var commands = server.getCommands().getDispatcher().getRoot();
        // Both mod commands must sit directly under the dispatcher root.
        assertNotNull(commands.getChild("nz_spawn"));
        assertNotNull(commands.getChild("nz_stop"));
    }
}
