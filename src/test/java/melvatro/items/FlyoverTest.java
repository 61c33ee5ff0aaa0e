/*
 * Checks that using the cluster glasses spawns an entity of whatever type is registered under
 * "superbwarfare:a_10a", sets it on a fixed path, and flies it past until it removes itself. A
 * minimal Plane entity is registered under that id first, so the spawn has a type to create. The
 * test then follows the spawned plane across server ticks.
 */
package melvatro.items;

import static org.junit.jupiter.api.Assertions.*;

import melvatro.init.ItemInit;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class FlyoverTest {
    /**
     * Minimal entity whose only behaviour is storing the flag passed to setEngineStart in engine;
     * the three overridden hooks do nothing, so it has no data of its own to save or load.
     */
    public static class Plane extends Entity {
        boolean engine;
        public Plane(EntityType<?> t, Level l) { super(t, l); }
        public void setEngineStart(boolean on) { engine = on; }
        protected void m_8097_() {}
        protected void m_7378_(CompoundTag t) {}
        protected void m_7380_(CompoundTag t) {}
    }

    @Test
    void glassesFlyPlanePastPlayer() {
        MinecraftServer server = ModLoader.start();
        ForgeRegistries.ENTITY_TYPES.register(ResourceLocation.parse("superbwarfare:a_10a"), new EntityType<>(Plane::new, MobCategory.MISC, 1, 1));
        ServerPlayer p = server.join("A");
        p.setRot(0, 90);
        p.getInventory().setItem(p.getInventory().selected, new ItemStack(ItemInit.CLUSTER_GLASSES.get()));
        p.useItem(InteractionHand.MAIN_HAND);
        // orElseThrow fails the test at once if using the glasses spawned no Plane.
        Plane plane = (Plane) server.overworld().entities().stream().filter(e -> e instanceof Plane).findFirst().orElseThrow();
        assertEquals(-119.5, plane.m_20189_(), 1e-9);
        assertEquals(119, plane.m_20186_(), 1e-9);
        assertTrue(plane.isInvulnerable() && plane.f_19794_ && plane.engine);
        // A copy built from the plane's saved data is expected to be dropped, not kept, when it is
        // added to the level.
        Entity reloaded = plane.m_6095_().m_20615_(server.overworld());
        reloaded.load(plane.save());
        server.overworld().m_7967_(reloaded);
        assertFalse(server.overworld().entities().contains(reloaded));
        server.tick(121);
        // After 121 ticks at 2.8 per tick the plane has moved from -119.5 to -119.5 + 338.8 =
        // 219.3, while the other axis stays at 0.5.
        assertEquals(-119.5 + 121 * 2.8, plane.m_20189_(), 1e-6);
        assertEquals(0.5, plane.m_20185_(), 1e-9);
        // One more tick, the 122nd, is expected to remove it.
        server.tick();
        assertTrue(plane.isRemoved());
    }
}
