/*
 * Checks the soldier and ally against content from other mods by first registering a plain item
 * under the tacz gun id and two bare pathfinder mobs, one under a zombie_extreme id and one under
 * a control id. Each round moves the shared x offset 1000 blocks ahead, so mobs from earlier
 * rounds stay out of range. Both tests set the clock to day before spawning.
 */
package melvatro.ai;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import melvatro.init.ModEntities;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class HostModsAiTest {
    static final MinecraftServer server = ModLoader.start();
    static final ServerLevel level = server.overworld();
    static final Item GUN = new Item(new Item.Properties());
    static final EntityType<PathfinderMob> RUNNER = new EntityType<>((t, l) -> new PathfinderMob(t, l) { }, MobCategory.MONSTER, 0.6f, 1.95f);
    static final EntityType<PathfinderMob> OTHER = new EntityType<>((t, l) -> new PathfinderMob(t, l) { }, MobCategory.MONSTER, 0.6f, 1.95f);
    /**
     * Shared x offset that both tests push forward by 1000 per round, so each round works in its
     * own area.
     */
    static double x;

    static {
        ForgeRegistries.ITEMS.register(ResourceLocation.parse("tacz:modern_kinetic_gun"), GUN);
        ForgeRegistries.ENTITY_TYPES.register(ResourceLocation.parse("zombie_extreme:runner"), RUNNER);
        ForgeRegistries.ENTITY_TYPES.register(ResourceLocation.parse("other:runner"), OTHER);
    }

    /**
     * Spawns an entity of the given type at x plus dx, height 64, z 0.5 in the overworld and
     * returns it.
     */
    static <T extends Entity> T add(EntityType<T> type, double dx) {
        T e = type.m_20615_(level);
        e.m_6027_(x + dx, 64, 0.5);
        level.m_7967_(e);
        return e;
    }

    @Test
    void soldierAndAllyCarryTheM4AndShootFor6And5ResettingTheAmmo() {
        level.setDayTime(1);
        for (var type : List.of(ModEntities.NEKOMATA_SOLDIER.get(), ModEntities.NEKOMATA_ALLY.get())) {
            x += 1000;
            // The main-hand stack must be the item registered under the tacz id, tagged GunId
            // tacz:m4a1; ammo is then set to 3 so the later check proves a refill to 30.
            ItemStack gun = ((Mob) add(type, 0)).m_21205_();
            assertSame(GUN, gun.m_41720_());
            assertEquals("tacz:m4a1", gun.getTag().getString("GunId"));
            gun.m_41784_().m_128405_("CurrentAmmoCount", 3);
            Zombie z = add(EntityType.f_20501_, 10);
            server.tick(15);
            // From a zombie's 20 health, 15 ticks leave 15 for the ally and 14 for the soldier, so
            // the ally hits for 5 and the soldier for 6.
            assertEquals(type == ModEntities.NEKOMATA_ALLY.get() ? 15f : 14f, z.m_21223_());
            assertEquals(30, gun.getTag().m_128451_("CurrentAmmoCount"));
        }
    }

    @Test
    void soldierAndAllyTargetZombieExtremeMobsThatCountAsHostile() {
        level.setDayTime(1);
        for (var type : List.of(ModEntities.NEKOMATA_SOLDIER.get(), ModEntities.NEKOMATA_ALLY.get())) {
            x += 1000;
            Mob shooter = (Mob) add(type, 0), other = add(OTHER, 5);
            server.tick();
            // With only the other:runner mob nearby no target is picked, so the zombie_extreme
            // namespace alone makes a mob a target.
            assertNull(shooter.m_5448_());
            Mob runner = add(RUNNER, 10);
            server.tick();
            assertSame(runner, shooter.m_5448_());
            // The zombie_extreme mob counts as hostile and gets one priority-0 HordeAlertGoal; the
            // mob from the other namespace gets none.
            assertEquals(1, MobAiTest.alertGoals(runner));
            assertEquals(0, MobAiTest.alertGoals(other));
        }
    }
}
