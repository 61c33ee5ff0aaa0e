/*
 * Renders the mod's entities and block entity through the client and checks which renderers are
 * chosen, the textures bound, that the pose stack ends balanced, the models' scale and the light
 * used. lastDrawn reads the newest model recorded by the block-model renderer, and drawnTop
 * renders a missile and returns its highest vertex, so the tests compare heights and light values
 * rather than pixels. The last test checks the shipped image and model JSON against the names the
 * code uses.
 */
package melvatro.render;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import com.google.gson.JsonParser;

import melvatro.ModModelLayers;
import melvatro.NekomataEliteRenderer;
import melvatro.NekomataSoldierRenderer;
import melvatro.blocks.NukeBlockEntity;
import melvatro.client.AirstrikeMissileRenderer;
import melvatro.client.NukeBlockRenderer;
import melvatro.client.NukeMissileRenderer;
import melvatro.init.BlockInit;
import melvatro.init.ModBlockEntities;
import melvatro.init.ModEntities;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel.ArmPose;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.ModelBlockRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

class RenderTest {
    static final ServerLevel level = ModLoader.start().overworld();
    static final Minecraft mc = Minecraft.m_91087_();
    static final ResourceLocation MISSILE_TEX = ResourceLocation.parse("melvatro:textures/entity/nuke_missile.png");

    /**
     * Fails with an index error if nothing has been drawn yet, so it is only called after a block
     * entity render.
     */
    static ModelBlockRenderer.Drawn lastDrawn() {
        var drawn = mc.m_91289_().m_110937_().drawn;
        return drawn.get(drawn.size() - 1);
    }

    /**
     * Besides returning the height, asserts that the render popped every pose it pushed and bound
     * only the missile texture.
     */
    static float drawnTop(Entity missile) {
        var r = mc.renderEntity(missile);
        assertEquals(0, r.pose().depth());
        assertEquals(List.of(MISSILE_TEX), r.buffers().textures());
        // The largest vertex y is the model's top after whatever scaling the renderer applies.
        return r.buffers().vertices().stream().map(v -> v.y()).max(Float::compare).orElseThrow();
    }

    @Test
    void clientSetupMakesEachRendererAndTheMissileLayer() {
        assertInstanceOf(NekomataSoldierRenderer.class, mc.getEntityRenderer(ModEntities.NEKOMATA_SOLDIER.get()));
        assertInstanceOf(NekomataEliteRenderer.class, mc.getEntityRenderer(ModEntities.NEKOMATA_ALLY.get()));
        assertInstanceOf(NukeMissileRenderer.class, mc.getEntityRenderer(ModEntities.NUKE_MISSILE.get()));
        assertInstanceOf(AirstrikeMissileRenderer.class, mc.getEntityRenderer(ModEntities.AIRSTRIKE_MISSILE.get()));
        assertInstanceOf(NukeBlockRenderer.class, mc.getBlockEntityRenderer(ModBlockEntities.NUKE_BE.get()));
        var layer = mc.layerDefinitions().get(ModModelLayers.NUKE_MISSILE);
        assertEquals(List.of(512, 256), List.of(layer.textureWidth(), layer.textureHeight()));
        // The child parts must be registered in exactly this order.
        assertEquals(List.of("propulsor_x", "propulsor_z", "cuerpo", "cuello", "ojiva"), List.copyOf(layer.root().children().keySet()));
    }

    @Test
    void soldierHoldsItsWeaponAndTheMissilesDrawScaled() {
        var soldier = ModEntities.NEKOMATA_SOLDIER.get().m_20615_(level);
        var model = ((NekomataSoldierRenderer) mc.getEntityRenderer(soldier.m_6095_())).m_7200_();
        // Resetting both arm poses to EMPTY first proves that the render itself set them to
        // CROSSBOW_HOLD.
        model.f_102815_ = model.f_102816_ = ArmPose.EMPTY;
        var r = mc.renderEntity(soldier);
        assertEquals(List.of(ArmPose.CROSSBOW_HOLD, ArmPose.CROSSBOW_HOLD), List.of(model.f_102815_, model.f_102816_));
        assertEquals(List.of(ResourceLocation.parse("melvatro:textures/entity/npc/soldier_1.png")), r.buffers().textures());
        assertEquals(0, r.pose().depth());
        assertEquals(List.of(ResourceLocation.parse("melvatro:textures/entity/npc/elite_1.png")),
                mc.renderEntity(ModEntities.NEKOMATA_ALLY.get().m_20615_(level)).buffers().textures());
        // Both missiles are checked against a top of 2.5 times their scale: 2.5 × 0.5 = 1.25 for
        // the nuke missile and 2.5 × 0.35 = 0.875 for the airstrike one.
        assertEquals(2.5f * 0.5f, drawnTop(ModEntities.NUKE_MISSILE.get().m_20615_(level)), 1e-4);
        assertEquals(2.5f * 0.35f, drawnTop(ModEntities.AIRSTRIKE_MISSILE.get().m_20615_(level)), 1e-4);
    }

    @Test
    void everySkinTheMobsTakeHasItsTexture() {
        Set<ResourceLocation> seen = new HashSet<>(), expected = new HashSet<>();
        // Sixty spawns of each mob, each rendered once and then discarded, gather the skin
        // textures they pick.
        for (int i = 0; i < 60; i++) {
            for (var type : List.of(ModEntities.NEKOMATA_SOLDIER.get(), ModEntities.NEKOMATA_ALLY.get())) {
                Entity e = type.m_20615_(level);
                level.m_7967_(e);
                seen.addAll(mc.renderEntity(e).buffers().textures());
                e.m_146870_();
            }
        }
        for (int n = 1; n <= 3; n++) {
            expected.add(ResourceLocation.parse("melvatro:textures/entity/npc/soldier_" + n + ".png"));
            expected.add(ResourceLocation.parse("melvatro:textures/entity/npc/elite_" + n + ".png"));
        }
        // Equality means each of the three numbered skins for both mobs was drawn at least once
        // and no other texture was bound.
        assertEquals(expected, seen);
    }

    @Test
    void nukeBlockDrawsItsRegisteredModelLitFromAbove() {
        BlockPos pos = new BlockPos(40, 64, 40);
        level.m_7731_(pos, BlockInit.NUKE_BLOCK.get().m_49966_(), 3);
        var r = mc.renderBlockEntity(level.m_7702_(pos));
        assertEquals(ResourceLocation.parse("melvatro:block/nuke_missile"), lastDrawn().model().location());
        // The model must be drawn with the light value that LightTexture.m_109885_(0, 15) returns.
        assertEquals(LightTexture.m_109885_(0, 15), lastDrawn().light());
        assertEquals(List.of(RenderType.m_110463_()), r.buffers().types());
        assertEquals(0, r.pose().depth());
    }

    @Test
    void nukeBlockWithoutLevelKeepsTheLightItWasGiven() {
        // A block entity built directly has no level, so the renderer has to keep the FULL_BRIGHT
        // light it is handed.
        mc.renderBlockEntity(new NukeBlockEntity(BlockPos.f_121853_, BlockInit.NUKE_BLOCK.get().m_49966_()));
        assertEquals(LightTexture.FULL_BRIGHT, lastDrawn().light());
    }

    @Test
    void theArtShipsAsTheModelsNameIt() throws Exception {
        var cl = getClass().getClassLoader();
        var png = ImageIO.read(cl.getResource("assets/melvatro/textures/entity/nuke_missile.png"));
        var layer = mc.layerDefinitions().get(ModModelLayers.NUKE_MISSILE);
        // The image's width and height must equal the 512 by 256 texture size the layer declares.
        assertEquals(List.of(layer.textureWidth(), layer.textureHeight()), List.of(png.getWidth(), png.getHeight()));
        var json = cl.getResourceAsStream("assets/melvatro/models/block/nuke_missile.json");
        var textures = JsonParser.parseReader(new InputStreamReader(json)).getAsJsonObject().getAsJsonObject("textures");
        // An empty textures object fails here, so the loop below always checks at least one entry.
        assertFalse(textures.isEmpty());
        for (var t : textures.entrySet()) {
            var tex = ResourceLocation.parse(t.getValue().getAsString());
            // Each namespace:path texture reference maps to assets/<namespace>/textures/<path>.png
            // on the classpath, and the failure message names the missing one.
            assertNotNull(cl.getResource("assets/" + tex.m_135827_() + "/textures/" + tex.getPath() + ".png"), tex.toString());
        }
    }
}
