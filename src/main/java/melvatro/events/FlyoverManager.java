/*
 * Looks up an entity type by id in the entity registry and spawns it 120 blocks behind the player
 * and 55 blocks above, facing the player's yaw. Each end-of-tick of its level moves it 2.8 blocks
 * along that heading until 340 blocks are covered, then discards it. Planes are tracked only in a
 * static in-memory list. A marker in persistent data makes any saved and reloaded copy be refused
 * when it joins the level. Reflection tries to fill the plane's health and start its engine if it
 * has public methods with those names.
 */
package melvatro.events;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Spawns cosmetic flyover planes from Superb Warfare and flies them in a straight
 * line past the player's position.
 */
@Mod.EventBusSubscriber(modid = "melvatro", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FlyoverManager {

    private static final ResourceLocation A10_ID =
            ResourceLocation.fromNamespaceAndPath("superbwarfare", "a_10a");

    private static final double ALTITUDE = 55.0;
    /**
     * Movement per tick. The 340-block total is exceeded on the 122nd tick (341.6), so the plane
     * moves 121 times and is then discarded.
     */
    private static final double SPEED = 2.8;
    private static final double BEHIND_DISTANCE = 120.0;
    private static final double AHEAD_DISTANCE = 220.0;

    private static final List<Flyover> ACTIVE = new ArrayList<>();

    private static class Flyover {
        final Entity entity;
        final Vec3 direction;
        double traveled = 0.0;
        final double totalDistance;

        Flyover(Entity entity, Vec3 direction, double totalDistance) {
            this.entity = entity;
            this.direction = direction;
            this.totalDistance = totalDistance;
        }
    }

    /**
     * Returns false when the type lookup yields null or creation fails; true once the plane is
     * added and tracked.
     */
    public static boolean spawnFlyover(ServerLevel level, Player player) {
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(A10_ID);
        if (type == null) return false;

        Entity plane = type.m_20615_(level);
        if (plane == null) return false;

        float yaw = player.m_146908_();
        // Converts yaw to a horizontal heading: yaw 0 gives (0, 0, 1) and yaw 90 gives (−1, 0, 0).
        double dirX = -Math.sin(Math.toRadians(yaw));
        double dirZ = Math.cos(Math.toRadians(yaw));
        Vec3 dir = new Vec3(dirX, 0, dirZ).m_82541_();

        // Stepping back along the heading makes the plane pass directly over the player's position
        // about 120 blocks into its flight.
        double startX = player.m_20185_() - dir.f_82479_ * BEHIND_DISTANCE;
        double startZ = player.m_20189_() - dir.f_82481_ * BEHIND_DISTANCE;
        double y = player.m_20186_() + ALTITUDE;

        // Pitch is fixed at 0, so the plane is level; the same yaw is kept for the whole flight.
        plane.m_7678_(startX, y, startZ, yaw, 0f);
        plane.m_20331_(true);
        plane.f_19794_ = true;
        // Runs before the plane is added to the level.
        tryInitVehicleState(plane);
        level.m_7967_(plane);
        // Marked after it joins, so only a plane saved mid-flight and loaded again carries the mark.
        plane.getPersistentData().m_128379_("melvatro_flyover", true);

        // Tracking needs the plane's heading and the total of 120 behind plus 220 ahead, 340
        // blocks.
        ACTIVE.add(new Flyover(plane, dir, BEHIND_DISTANCE + AHEAD_DISTANCE));
        return true;
    }

    /**
     * Methods are looked up with getMethod on the runtime class, so only public ones are found.
     * Each attempt has its own try, so if the health methods are missing the engine call still
     * runs; any failure leaves the plane as created.
     */
    private static void tryInitVehicleState(Entity plane) {
        try {
            Method getMaxHealth = plane.getClass().getMethod("getMaxHealth");
            Method setHealth = plane.getClass().getMethod("setHealth", float.class);
            setHealth.invoke(plane, getMaxHealth.invoke(plane));
        } catch (Exception ignored) {}
        try {
            Method setEngineStart = plane.getClass().getMethod("setEngineStart", boolean.class);
            setEngineStart.invoke(plane, true);
        } catch (Exception ignored) {}
    }

    /** A plane loaded again is no longer tracked, so it is dropped instead of hanging in the air. */
    @SubscribeEvent
    public static void onPlaneJoin(EntityJoinLevelEvent event) {
        // Refuses the join of any entity carrying the marker, whatever its type.
        if (event.getEntity().getPersistentData().m_128471_("melvatro_flyover")) event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel level)) return;
        if (ACTIVE.isEmpty()) return;

        List<Flyover> done = new ArrayList<>();
        for (Flyover fo : ACTIVE) {
            // A plane that is no longer alive is dropped from tracking on the next tick of any
            // server level, not only its own.
            if (!fo.entity.m_6084_()) {
                done.add(fo);
                continue;
            }
            // Planes in other levels are left for their own level's tick, so each plane advances
            // once per tick.
            if (fo.entity.m_9236_() != level) continue;

            // Distance is added before moving, so the plane is discarded on the tick its running
            // total first reaches the limit.
            fo.traveled += SPEED;
            if (fo.traveled >= fo.totalDistance) {
                fo.entity.m_146870_();
                done.add(fo);
                continue;
            }

            Vec3 pos = fo.entity.m_20182_();
            double nx = pos.f_82479_ + fo.direction.f_82479_ * SPEED;
            double nz = pos.f_82481_ + fo.direction.f_82481_ * SPEED;
            // Position is set directly, keeping the current height and yaw with pitch 0, so the
            // plane flies straight and level.
            fo.entity.m_7678_(nx, pos.f_82480_, nz, fo.entity.m_146908_(), 0f);
        }
        // Finished planes are removed after the loop so the list is not changed during iteration.
        ACTIVE.removeAll(done);
    }
}
