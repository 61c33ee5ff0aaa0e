/*
 * Checks two targeting items: the airstrike designator and the cluster glasses. use() joins a
 * player at a given x and pitch, sets creative mode, puts the item in the selected slot and uses
 * it. The designator spawns 50 missiles at once; missiles() reads them back as saved NBT. The
 * glasses spawn no entity, and the test ticks the server to count impact particles.
 */
package melvatro.items;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import melvatro.entities.AirstrikeMissileEntity;
import melvatro.init.ItemInit;
import melvatro.init.ModSounds;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

class DesignatorTest {
    static final MinecraftServer server = ModLoader.start();
    static final ServerLevel level = server.overworld();

    static ServerPlayer use(String name, double x, float pitch, boolean creative, Item item) {
        ServerPlayer p = server.join(name);
        p.m_6027_(x, 64, 0.5);
        p.setRot(0, pitch);
        p.setCreative(creative);
        p.getInventory().setItem(p.getInventory().selected, new ItemStack(item));
        p.useItem(InteractionHand.MAIN_HAND);
        return p;
    }

    static List<CompoundTag> missiles(double x) {
        // The 100-block window keeps each test's missiles apart, since the tests use x values 1000
        // apart.
        return level.entities().stream().filter(e -> e instanceof AirstrikeMissileEntity && Math.abs(e.m_20185_() - x) < 100)
                .map(e -> e.save()).toList();
    }

    @Test
    void designatorCallsMissilesOverTarget() {
        int sounds = level.sounds.size();
        ServerPlayer p = use("A", 0.5, 90, false, ItemInit.AIRSTRIKE_DESIGNATOR.get());
        assertTrue(p.messageTexts().get(0).contains("Coordenadas fijadas: §eX=0 Y=63 Z=0"));
        // Exactly two new sounds play, one of them the incoming-strike sound.
        assertEquals(2, level.sounds.size() - sounds);
        assertTrue(level.sounds.stream().anyMatch(s -> s.sound() == ModSounds.AIRSTRIKE_INCOMING.get()));
        List<CompoundTag> m = missiles(0);
        assertEquals(50, m.size());
        for (CompoundTag t : m) {
            int tx = t.m_128451_("TX"), tz = t.m_128451_("TZ"), dt = t.m_128451_("DT");
            // Each missile's target lies within 15 blocks of the aimed block, with a delay DT
            // between 200 and 499.
            assertTrue(Math.abs(tx) <= 15 && Math.abs(tz) <= 15 && dt >= 200 && dt <= 499, t.toString());
            // Each missile starts at y 133, 70 above target y 63, centred on its target column.
            assertEquals(List.of(63, tx + .5, 133.0, tz + .5), List.of(t.m_128451_("TY"), t.m_128459_("X"), t.m_128459_("Y"), t.m_128459_("Z")));
        }
        // Outside creative the designator is used up.
        assertTrue(p.m_21205_().isEmpty());
    }

    @Test
    void creativeKeepsItemsAndSkyFallsToSurface() {
        ServerPlayer p = use("B", 1000.5, -30, true, ItemInit.AIRSTRIKE_DESIGNATOR.get());
        // Aiming 30° upward still resolves to a surface point at y 63, here 173 blocks along z.
        assertTrue(p.messageTexts().get(0).contains("X=1000 Y=63 Z=173"));
        assertEquals(50, missiles(1000).size());
        assertFalse(p.m_21205_().isEmpty());
        p = use("C", 3000.5, 90, true, ItemInit.CLUSTER_GLASSES.get());
        assertTrue(p.messageTexts().get(0).contains("Objetivo marcado en §eX=3000 Z=0"));
        assertFalse(p.m_21205_().isEmpty());
    }

    @Test
    void glassesQueueCarpetAlongFacing() {
        long entities = others(); int sounds = level.sounds.size();
        ServerPlayer p = use("D", 2000.5, 90, false, ItemInit.CLUSTER_GLASSES.get());
        assertTrue(p.messageTexts().get(0).contains("Objetivo marcado en §eX=2000 Z=0"));
        assertEquals(ModSounds.CLUSTER_BRRT.get(), level.sounds.get(sounds).sound());
        // The glasses add no non-player entity, so the strike is queued rather than spawned.
        assertEquals(entities, others());
        assertTrue(p.m_21205_().isEmpty());
        // After 199 ticks there are no impacts; the 200th tick brings the first one.
        server.tick(199);
        assertEquals(0, impacts().size());
        server.tick();
        assertEquals(1, impacts().size());
        server.tick(200);
        List<ServerLevel.SentParticles> hits = impacts();
        // The impacts form a 6 × 11 grid: x from 1995 to 2005 and z from -10 to 10, both in steps
        // of 2, all at y 63.5.
        assertEquals(66, hits.size());
        Set<List<Double>> want = new HashSet<>();
        for (int x = 1995; x <= 2005; x += 2) for (int z = -10; z <= 10; z += 2) want.add(List.of(x + .5, 63.5, z + .5));
        assertEquals(want, hits.stream().map(h -> List.of(h.x(), h.y(), h.z())).collect(Collectors.toSet()));
    }

    static long others() {
        return level.entities().stream().filter(e -> !(e instanceof Player)).count();
    }

    static List<ServerLevel.SentParticles> impacts() {
        // Counts only particles of type f_123813_ within 50 blocks of x 2000, where the glasses
        // player stands.
        return level.particles.stream().filter(s -> s.type() == ParticleTypes.f_123813_ && Math.abs(s.x() - 2000) < 50).toList();
    }
}
