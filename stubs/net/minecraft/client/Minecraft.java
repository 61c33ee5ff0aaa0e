// Stand-in for the host's Minecraft, for running the mod here.
package net.minecraft.client;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.ForgeRegistries;

public class Minecraft {
    private static final Logger LOGGER = LoggerFactory.getLogger(Minecraft.class);
    private static final Minecraft INSTANCE = new Minecraft();

    public record Rendered(PoseStack pose, MultiBufferSource.Recorder buffers) { }

    public final Font f_91062_ = new Font();
    public final ForgeGui gui = new ForgeGui(this);
    public final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    /**
     * Fixed at 427 by 240; the game takes the scaled window size, which follows the window and GUI
     * scale.
     */
    public int guiWidth = 427, guiHeight = 240;
    public float partialTick;
    private final ModelManager modelManager = new ModelManager();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final Map<EntityType<?>, EntityRenderer<?>> entityRenderers = new LinkedHashMap<>();
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> blockEntityRenderers = new LinkedHashMap<>();
    private final Map<ResourceLocation, IGuiOverlay> overlays = new LinkedHashMap<>();
    private EntityModelSet models = new EntityModelSet(ModelLayers.createRoots());
    private AbstractContainerMenu serverMenu, clientMenu;
    private ServerPlayer menuOwner;

    public static Minecraft m_91087_() { return INSTANCE; }

    public ModelManager m_91304_() { return modelManager; }
    public BlockRenderDispatcher m_91289_() { return blockRenderer; }

    public void bootstrap(IEventBus modBus) {
        EntityRenderersEvent.RegisterLayerDefinitions layers = new EntityRenderersEvent.RegisterLayerDefinitions();
        modBus.post(layers);
        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(renderers);
        RegisterGuiOverlaysEvent guiOverlays = new RegisterGuiOverlaysEvent();
        modBus.post(guiOverlays);
        overlays.putAll(guiOverlays.overlays);
        modBus.post(new ModelEvent.RegisterAdditional(modelManager));
        Map<ModelLayerLocation, LayerDefinition> roots = ModelLayers.createRoots();
        layers.definitions.forEach((layer, supplier) -> {
            if (roots.containsKey(layer)) throw new IllegalArgumentException("Multiple entries with same key: " + layer);
            roots.put(layer, supplier.get());
        });
        models = new EntityModelSet(roots);
        EntityRendererProvider.Context ctx = new EntityRendererProvider.Context(models, itemInHandRenderer);
        renderers.renderers.forEach((type, provider) -> {
            try {
                entityRenderers.put(type, provider.create(ctx));
            } catch (RuntimeException e) {
                throw new IllegalArgumentException("Failed to create model for " + ForgeRegistries.ENTITY_TYPES.getKey(type), e);
            }
        });
        blockEntityRenderers.putAll(BlockEntityRenderers.createAll(new BlockEntityRendererProvider.Context()));
    }

    public Map<ModelLayerLocation, LayerDefinition> layerDefinitions() { return models.roots(); }
    public Map<ResourceLocation, IGuiOverlay> overlays() { return overlays; }
    @Nullable public EntityRenderer<?> getEntityRenderer(EntityType<?> type) { return entityRenderers.get(type); }
    @Nullable public BlockEntityRenderer<?> getBlockEntityRenderer(BlockEntityType<?> type) { return blockEntityRenderers.get(type); }

    @SuppressWarnings("unchecked")
    public Rendered renderEntity(Entity entity) {
        EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) entityRenderers.get(entity.m_6095_());
        if (renderer == null) throw new IllegalStateException("No renderer for " + ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()));
        Rendered out = new Rendered(new PoseStack(), new MultiBufferSource.Recorder());
        // Passes the current yaw and an untranslated pose; the game interpolates yaw by partial
        // tick and first moves the pose to the entity's position relative to the camera.
        renderer.m_7392_(entity, entity.m_146908_(), partialTick, out.pose(), out.buffers(), light(entity.m_9236_(), entity.m_20183_()));
        return out;
    }

    @SuppressWarnings("unchecked")
    public Rendered renderBlockEntity(BlockEntity blockEntity) {
        BlockEntityRenderer<BlockEntity> renderer = (BlockEntityRenderer<BlockEntity>) blockEntityRenderers.get(blockEntity.getType());
        if (renderer == null) throw new IllegalStateException("No renderer for " + ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(blockEntity.getType()));
        Rendered out = new Rendered(new PoseStack(), new MultiBufferSource.Recorder());
        int light = light(blockEntity.m_58904_(), blockEntity.m_58899_());
        // The pose starts untranslated; the game's dispatcher first moves it to the block position
        // relative to the camera and skips block entities beyond view distance.
        renderer.m_6922_(blockEntity, partialTick, out.pose(), out.buffers(), light, OverlayTexture.f_118083_);
        return out;
    }

    private static int light(@Nullable Level level, BlockPos pos) {
        // Light is packed from the level's block and sky values alone; the game also raises block
        // light to a block's own emission.
        return level == null ? LightTexture.FULL_BRIGHT : LightTexture.m_109885_(level.m_45517_(LightLayer.BLOCK, pos), level.m_45517_(LightLayer.SKY, pos));
    }

    public GuiGraphics renderFrame() {
        GuiGraphics graphics = new GuiGraphics();
        if (level != null) overlays.values().forEach(o -> o.render(gui, graphics, partialTick, guiWidth, guiHeight));
        if (screen != null) screen.m_88315_(graphics, 0, 0, partialTick);
        return graphics;
    }

    /**
     * Unlike the game, the old screen gets no removed() call, and a null screen with no level
     * stays null rather than opening the title screen.
     */
    public void setScreen(@Nullable Screen newScreen) {
        serverMenu = clientMenu = null;
        menuOwner = null;
        screen = newScreen;
        if (newScreen != null) newScreen.init(this, guiWidth, guiHeight);
    }

    public void openMenu(ServerPlayer owner, AbstractContainerMenu menu, Component title, FriendlyByteBuf extraData) {
        LocalPlayer twin = owner.clientPlayer();
        if (twin == null || twin != player) return;
        if (MenuScreens.getConstructor(menu.getType()) == null) {
            LOGGER.warn("Failed to create screen for menu type: {}", ForgeRegistries.MENU_TYPES.getKey(menu.getType()));
            return;
        }
        AbstractContainerMenu client = menu.getType().create(menu.f_38840_, twin.getInventory(), extraData);
        setScreen(MenuScreens.create(client, twin.getInventory(), title));
        serverMenu = menu;
        clientMenu = client;
        menuOwner = owner;
        syncMenu();
    }

    @Nullable public AbstractContainerMenu serverMenu() { return serverMenu; }
    @Nullable public AbstractContainerMenu clientMenu() { return clientMenu; }

    public void clientTick() {
        if (serverMenu == null) return;
        if (!serverMenu.m_6875_(menuOwner)) setScreen(null);
        else syncMenu();
    }

    private void syncMenu() {
        // Copies only data values, by index up to the shorter count; the game also sends item slot
        // contents from server to client.
        for (int i = 0; i < Math.min(serverMenu.dataCount(), clientMenu.dataCount()); i++) clientMenu.setData(i, serverMenu.getData(i));
    }
}
