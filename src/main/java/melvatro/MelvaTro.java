/*
 * Mod entry point: the constructor attaches each deferred register to the mod event bus, hooks
 * common setup, and registers the instance on the Forge bus. Two nested subscriber classes handle
 * attribute creation and the client-only rendering hookups. Registration has to happen in the
 * constructor, before the registry events fire. The network messages are set up in common setup,
 * which runs after those events. The client class is limited to Dist.CLIENT, so its screen,
 * renderer, layer, extra model and overlay setup is not loaded on a dedicated server.
 */
package melvatro;

import com.mojang.logging.LogUtils;

import melvatro.client.AirstrikeMissileRenderer;
import melvatro.client.NukeBlockRenderer;
import melvatro.client.NukeMissileModel;
import melvatro.client.NukeMissileRenderer;
import melvatro.client.NukeScreen;
import melvatro.client.PvPFXOverlay;
import melvatro.init.BlockInit;
import melvatro.init.ItemInit;
import melvatro.init.MenuInit;
import melvatro.init.ModBlockEntities;
import melvatro.init.ModEffects;
import melvatro.init.ModEntities;
import melvatro.init.ModSounds;
import melvatro.network.ModMessages;
import melvatro.world.inventory.NukeMenu;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod("melvatro")
public class MelvaTro {
    public static final String MODID = "melvatro";
    private static final Logger LOGGER = LogUtils.getLogger();

    public MelvaTro() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Each deferred register is attached to the mod bus here so its entries are created during
        // registry events; a RegistryObject from a register left out here would fail when fetched
        // with get().
        BlockInit.BLOCKS.register(modEventBus);
        ItemInit.ITEMS.register(modEventBus);
        ItemInit.TABS.register(modEventBus);
        ModEntities.ENTITY_TYPES.register(modEventBus);
        ModEffects.EFFECTS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        MenuInit.MENUS.register(modEventBus);
        ModSounds.SOUNDS.register(modEventBus);

        // commonSetup is reached through this mod-bus listener, so ModMessages.register runs after
        // all registries are filled.
        modEventBus.addListener(this::commonSetup);
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        ModMessages.register();
        LOGGER.info("Nekomata Industries online. Rumbo a Proxima Centauri.");
    }

    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModEventBusEvents {
        @SubscribeEvent
        public static void entityAttributes(EntityAttributeCreationEvent event) {
            // Each custom living entity type needs an attribute supplier here, built from the
            // builder returned by its own class's createAttributes.
            event.put(ModEntities.NEKOMATA_SOLDIER.get(), NekomataSoldier.createAttributes().m_22265_());
            event.put(ModEntities.NEKOMATA_ALLY.get(), NekomataAlly.createAttributes().m_22265_());
        }
    }

    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // Registra la pantalla del misil nuclear
            event.enqueueWork(() -> {
                // enqueueWork defers this to the main thread, since the setup event may run in
                // parallel with other mods and the screen registry is not meant for concurrent
                // access. The factory builds a new NukeScreen each time a NUKE_MENU is opened on
                // the client.
                MenuScreens.m_96206_(
                        MenuInit.NUKE_MENU.get(),
                        (NukeMenu menu, Inventory inv, Component title) ->
                                new NukeScreen(menu, inv, title)
                );
            });
        }

        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Renderers de entidades
            event.registerEntityRenderer(ModEntities.NEKOMATA_SOLDIER.get(), NekomataSoldierRenderer::new);
            // Allies use NekomataEliteRenderer, which picks its elite texture from the ally's
            // synched skin variant.
            event.registerEntityRenderer(ModEntities.NEKOMATA_ALLY.get(), NekomataEliteRenderer::new);

            // Renderers de los misiles
            event.registerEntityRenderer(ModEntities.NUKE_MISSILE.get(), ctx -> new NukeMissileRenderer(ctx));
            event.registerEntityRenderer(ModEntities.AIRSTRIKE_MISSILE.get(), ctx -> new AirstrikeMissileRenderer(ctx));

            // Renderer del bloque nuclear
            BlockEntityRenderers.m_173590_(ModBlockEntities.NUKE_BE.get(), NukeBlockRenderer::new);
        }

        /**
         * The missile model's body layer is supplied under the key ModModelLayers.NUKE_MISSILE,
         * the key a renderer uses to bake that model.
         */
        @SubscribeEvent
        public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
            // Layer personalizado del misil NukeMissile
            event.registerLayerDefinition(ModModelLayers.NUKE_MISSILE, NukeMissileModel::createBodyLayer);
        }

        /**
         * The nuke block's renderer looks this model up by name, so it must be loaded as an extra
         * model.
         */
        @SubscribeEvent
        public static void registerAdditionalModels(ModelEvent.RegisterAdditional event) {
            // Modelo del misil sobre el bloque nuclear
            event.register(ResourceLocation.fromNamespaceAndPath(MODID, "block/nuke_missile"));
        }

        /**
         * registerAboveAll draws the pvp_toggle_fx overlay after every other HUD element, so
         * nothing else covers it.
         */
        @SubscribeEvent
        public static void registerOverlays(RegisterGuiOverlaysEvent event) {
            // Overlay de efectos PvP, por encima de todo
            event.registerAboveAll("pvp_toggle_fx", PvPFXOverlay.HUD);
        }
    }
}
