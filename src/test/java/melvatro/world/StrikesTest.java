/*
 * Checks the airstrike missile's delay, fall and blast, and the staggered impacts of a cluster
 * strafe run credited to the calling player. A static listener collects every LivingHurtEvent, and
 * hit returns the first one recorded for an entity, or null if it was never hurt.
 */
package melvatro.world;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import melvatro.entities.AirstrikeMissileEntity;
import melvatro.events.ClusterStrikeManager;
import melvatro.init.ModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

class StrikesTest {
    static final MinecraftServer server = ModLoader.start();
    static final ServerLevel level = server.overworld();
    static final List<LivingHurtEvent> hurts = new ArrayList<>();
    static { MinecraftForge.EVENT_BUS.addListener((LivingHurtEvent e) -> hurts.add(e)); }

    static Zombie zombie(double x, double y, double z) {
        Zombie zombie = EntityType.f_20501_.m_20615_(level);
        zombie.m_6027_(x, y, z);
        level.m_7967_(zombie);
        return zombie;
    }

    static LivingHurtEvent hit(LivingEntity e) {
        return hurts.stream().filter(h -> h.getEntity() == e).findFirst().orElse(null);
    }

    @Test
    void airstrikeWaitsFallsAndBlastsAround() {
        AirstrikeMissileEntity m = new AirstrikeMissileEntity(ModEntities.AIRSTRIKE_MISSILE.get(), level);
        m.m_6027_(200.5, 164, 200.5);
        m.setTarget(new BlockPos(200, 64, 200));
        m.setDelay(10);
        level.m_7967_(m);
        Zombie a = zombie(203.5, 64, 200.5), b = zombie(200.5, 64, 209), c = zombie(207.5, 64, 207.5);
        // For the 10 delay ticks the missile stays at y 164; it then falls 5 per tick, so the 100
        // blocks to y 64 take 20 more ticks and it explodes on tick 30.
        server.tick(10);
        assertEquals(164, m.m_20186_());
        server.tick(10);
        assertEquals(114, m.m_20186_(), 1e-9);
        server.tick(9);
        assertNull(hit(a));
        server.tick();
        assertTrue(m.isRemoved());
        // The explosion is credited to the missile: 60 damage at 3 blocks, 6 at 8.5, and nothing
        // for the diagonal zombie at about 9.9.
        assertEquals(60f, hit(a).getAmount(), 1e-4);
        assertEquals("explosion", hit(a).getSource().type().msgId());
        assertSame(m, hit(a).getSource().m_7639_());
        assertEquals(6f, hit(b).getAmount());
        assertNull(hit(c));
    }

    @Test
    void clusterImpactsLandStaggeredWithThePlayerAsAttacker() {
        ServerPlayer p = server.join("Pilot");
        BlockPos p1 = new BlockPos(-200, 64, -200), p2 = new BlockPos(-190, 64, -200);
        Zombie a = zombie(-199.5, 64.5, -199.5), b = zombie(-187.75, 64.5, -199.5),
                c = zombie(-186.6, 64.5, -199.5), d = zombie(-185.9, 64.5, -199.5);
        ClusterStrikeManager.queueStrafeRun(level, List.of(p1, p2), p, 5);
        // The first impact lands on tick 5 and the second two ticks later, on tick 7.
        server.tick(4);
        assertNull(hit(a));
        server.tick();
        assertEquals(34f, hit(a).getAmount());
        assertSame(p, hit(a).getSource().m_7639_());
        assertNull(hit(b));
        server.tick();
        assertNull(hit(b));
        server.tick();
        // Near the second point, damage falls from 17 at x -187.75 to 8 at -186.6 and to nothing
        // at -185.9.
        assertEquals(17f, hit(b).getAmount(), 1e-4);
        assertEquals(8f, hit(c).getAmount());
        assertNull(hit(d));
    }
}
