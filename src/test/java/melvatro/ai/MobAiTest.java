/*
 * Exercises the mod's server-side AI in one shared overworld: soldiers and allies targeting and
 * shooting zombies, the ally's owner-driven modes, alerts that rally hostiles after player
 * attacks, zombie bleeding and infection, pushing of stuck zombies and the block-breaking goal.
 * Before each test the clock goes to day and x jumps 1000 blocks ahead, keeping entities from
 * earlier tests out of every checked range. Alerts are read from the nz_alert_until value in a
 * mob's persistent data, an absolute game time.
 */
package melvatro.ai;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import melvatro.NekomataAlly;
import melvatro.NekomataSoldier;
import melvatro.ZombieBreakBlockGoal;
import melvatro.init.ModEffects;
import melvatro.init.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MobAiTest {
    static final MinecraftServer server = ModLoader.start();
    static final ServerLevel level = server.overworld();
    /**
     * Bare monster type with no goals of its own, used as obstacle, prey or plain hostile to see
     * only what the mod adds.
     */
    static final EntityType<Monster> MONSTER = new EntityType<>((t, l) -> new Monster(t, l) { }, MobCategory.MONSTER, 0.6f, 1.95f);
    /**
     * Its factory returns null, so it is never spawned through the type; tests build projectiles
     * from it directly with an anonymous subclass.
     */
    static final EntityType<Projectile> ARROW = new EntityType<>((t, l) -> null, MobCategory.MISC, 0.5f, 0.5f);
    /**
     * Static so the area count keeps rising across tests even though JUnit makes a new instance
     * per test.
     */
    static int areas;
    double x;

    @BeforeEach
    void area() {
        level.setDayTime(1);
        // Area n centres at x = 1000n + 0.5, so the first test sits at 1000.5 and entities start
        // on block centres.
        x = 1000 * ++areas + 0.5;
    }

    ServerPlayer player(double dx) {
        // The area number and offset go into the name, so each joined player gets a distinct name.
        ServerPlayer p = server.join("P" + areas + "_" + dx);
        p.m_6027_(x + dx, 64, 0.5);
        return p;
    }

    <T extends Entity> T add(EntityType<T> type, double dx, double dz) {
        T e = type.m_20615_(level);
        e.m_6027_(x + dx, 64, 0.5 + dz);
        level.m_7967_(e);
        return e;
    }

    Zombie zombie(double dx, double dz, LivingEntity target) {
        Zombie z = add(EntityType.f_20501_, dx, dz);
        z.m_6710_(target);
        return z;
    }

    /**
     * Game time the alert lasts until; 0 when the key was never written.
     */
    static long alert(Mob m) { return m.getPersistentData().m_128454_("nz_alert_until"); }

    /**
     * Counts HordeAlertGoal entries at priority 0; tests expect exactly one on joined hostiles and
     * none on soldiers or allies, so a second registration would show here.
     */
    static long alertGoals(Mob m) {
        return m.f_21345_.getAvailableGoals().stream().filter(w -> w.goal instanceof HordeAlertGoal && w.priority == 0).count();
    }

    @Test
    void soldierAndAllyTakeASkinAndCrossbowAndShootTheNearestZombieEvery15TicksWithin25() {
        Set<Integer> skins = new HashSet<>();
        // Thirty soldiers, each discarded at once, must together show exactly the skin set 1, 2
        // and 3.
        for (int i = 0; i < 30; i++) {
            NekomataSoldier s = add(ModEntities.NEKOMATA_SOLDIER.get(), 0, 0);
            skins.add(s.m_20088_().m_135370_(NekomataSoldier.SKIN_VARIANT));
            s.m_146870_();
        }
        assertEquals(Set.of(1, 2, 3), skins);
        for (var type : List.of(ModEntities.NEKOMATA_SOLDIER.get(), ModEntities.NEKOMATA_ALLY.get())) {
            x += 300;
            Mob shooter = (Mob) add(type, 0, 0);
            // A soldier and an ally beside the shooter must not become its target; they are
            // removed before any zombie arrives.
            Entity soldier = add(ModEntities.NEKOMATA_SOLDIER.get(), 3, 0), ally = add(ModEntities.NEKOMATA_ALLY.get(), -3, 0);
            server.tick();
            assertNull(shooter.m_5448_());
            assertSame(Items.f_42717_, shooter.m_21205_().m_41720_());
            soldier.m_146870_();
            ally.m_146870_();
            Zombie near = zombie(10, 0, null), far = zombie(20, 0, null);
            // After 14 ticks the near zombie is targeted but still at 20; the 15th tick takes it
            // to 16 and every 15 ticks after takes 4 more.
            server.tick(14);
            assertSame(near, shooter.m_5448_());
            assertEquals(20f, near.m_21223_());
            server.tick();
            assertEquals(16f, near.m_21223_());
            assertSame(shooter, near.getLastHurtByMob());
            server.tick(15);
            assertEquals(12f, near.m_21223_());
            // Moved to 26 blocks, past the 25-block reach, it takes no shot in 30 ticks; the
            // zombie at 20 was never hit because the nearest one is chosen.
            near.m_6027_(x + 26, 64, 0.5);
            server.tick(30);
            assertEquals(12f, near.m_21223_());
            assertEquals(20f, far.m_21223_());
        }
    }

    @Test
    void allyCyclesModesOnlyOnItsOwnersMainHandClickAndFollowsOnlyInFollowMode() {
        ServerPlayer owner = player(1), other = player(-1);
        NekomataAlly ally = add(ModEntities.NEKOMATA_ALLY.get(), 0, 0);
        // This click comes before taming and must produce no message; the mode messages start only
        // with the owner's first main-hand click after tame.
        owner.interact(ally, InteractionHand.MAIN_HAND);
        ally.tame(owner);
        server.tick();
        assertNull(ally.m_21573_().target);
        // Clicks from a non-owner or with the off hand must leave both players without messages.
        other.interact(ally, InteractionHand.MAIN_HAND);
        owner.interact(ally, InteractionHand.OFF_HAND);
        assertTrue(owner.messages.isEmpty() && other.messages.isEmpty());
        owner.interact(ally, InteractionHand.MAIN_HAND);
        // The messages show the cycle order stay, patrol, follow; in stay mode the ally ignores
        // its owner 10 blocks away.
        owner.m_6027_(x + 10, 64, 0.5);
        server.tick(2);
        assertNull(ally.m_21573_().target);
        owner.interact(ally, InteractionHand.MAIN_HAND);
        owner.interact(ally, InteractionHand.MAIN_HAND);
        assertEquals(List.of("§6[NSD Ally] §r§eManteniendo posición.", "§6[NSD Ally] §r§bPatrullaje libre activado.",
                "§6[NSD Ally] §r§aSiguiendo al Comandante."), owner.messageTexts());
        server.tick();
        assertSame(owner, ally.m_21573_().target);
        // Follow mode paths to the owner at speed 1.2.
        assertEquals(1.2, ally.m_21573_().speed);
        // m_142606_ must yield a NekomataAlly that is a different instance from the ally itself.
        assertInstanceOf(NekomataAlly.class, ally.m_142606_(level, ally));
        assertNotSame(ally, ally.m_142606_(level, ally));
        // One more click moves past follow mode before saving, so each loaded copy should start
        // with no navigation target.
        owner.interact(ally, InteractionHand.MAIN_HAND);
        ally.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42383_));
        CompoundTag saved = ally.save();
        // Eight copies loaded from the same saved tag must each keep the skin and the main-hand
        // item.
        for (int i = 0; i < 8; i++) {
            NekomataAlly copy = ModEntities.NEKOMATA_ALLY.get().m_20615_(level);
            copy.load(saved);
            level.m_7967_(copy);
            assertEquals(ally.m_20088_().m_135370_(NekomataAlly.SKIN_VARIANT), copy.m_20088_().m_135370_(NekomataAlly.SKIN_VARIANT));
            assertSame(Items.f_42383_, copy.m_21205_().m_41720_());
            server.tick();
            assertNull(copy.m_21573_().target);
        }
    }

    @Test
    void alliesStrollOnlyOnPatrolStopFollowingOnStayAndDefendTheirOwnerSoldiersHitBackAndBackAwayFromZombies() {
        ServerPlayer owner = player(150), other = player(155);
        NekomataAlly follower = add(ModEntities.NEKOMATA_ALLY.get(), 0, 0), patrol = add(ModEntities.NEKOMATA_ALLY.get(), 0, 20);
        follower.tame(owner);
        patrol.tame(owner);
        owner.interact(patrol, InteractionHand.MAIN_HAND);
        owner.interact(patrol, InteractionHand.MAIN_HAND);
        server.tick();
        assertSame(owner, follower.m_21573_().target);
        owner.interact(follower, InteractionHand.MAIN_HAND);
        server.tick();
        // Path requests counted after the follower left follow mode; over 2400 ticks it must issue
        // none and end idle.
        int requests = follower.m_21573_().requests;
        server.tick(2400);
        assertTrue(follower.m_21573_().isDone());
        assertEquals(requests, follower.m_21573_().requests);
        Vec3 to = patrol.m_21573_().destination;
        // The patroller's destination lies within 10 blocks horizontally at height 64 and is
        // walked at speed 0.8.
        assertTrue(Math.hypot(to.f_82479_ - patrol.m_20185_(), to.f_82481_ - patrol.m_20189_()) <= 10 && to.f_82480_ == 64);
        assertEquals(0.8, patrol.m_21573_().speed);
        // Hurting the owner makes both tamed allies target the attacker, including the one in stay
        // mode.
        other.attack(owner);
        NekomataSoldier soldier = add(ModEntities.NEKOMATA_SOLDIER.get(), 0, -20), wary = add(ModEntities.NEKOMATA_SOLDIER.get(), 0, 150);
        Zombie zombie = zombie(3, 150, null);
        server.tick();
        assertSame(other, follower.m_5448_());
        assertSame(other, patrol.m_5448_());
        other.attack(soldier);
        server.tick();
        assertSame(other, soldier.m_5448_());
        // The wary soldier 3 blocks from a zombie picks a destination more than 3 blocks from that
        // zombie and moves at 1.4.
        assertTrue(zombie.m_20182_().m_82554_(wary.m_21573_().destination) > 3);
        assertEquals(1.4, wary.m_21573_().speed);
    }

    @Test
    void zombiesThatJoinTargetSoldiersAndAllies() {
        // Mobs sit 200 apart, so each zombie, 30 blocks from one of them, has only that one
        // nearby.
        Entity soldier = add(ModEntities.NEKOMATA_SOLDIER.get(), 0, 0), ally = add(ModEntities.NEKOMATA_ALLY.get(), 200, 0);
        Zombie z1 = zombie(30, 0, null), z2 = zombie(230, 0, null);
        server.tick();
        assertSame(soldier, z1.m_5448_());
        assertSame(ally, z2.m_5448_());
    }

    @Test
    void aPlayersProjectileAlertsHostilesWithin50ButNotSoldiersOrAllies() {
        ServerPlayer p = player(0);
        Zombie near = zombie(10, 0, null), edge = zombie(45, 0, null), far = zombie(60, 0, null);
        Mob soldier = add(ModEntities.NEKOMATA_SOLDIER.get(), -10, 0), ally = add(ModEntities.NEKOMATA_ALLY.get(), -12, 0);
        // Arrows with no owner or a zombie owner raise no alert, checked after each joins; only
        // the player's arrow does.
        for (Entity owner : new Entity[] {null, near, p}) {
            Projectile arrow = new Projectile(ARROW, level) { };
            arrow.setOwner(owner);
            level.m_7967_(arrow);
            if (owner != p) assertEquals(0, alert(near));
        }
        for (Mob m : List.of(near, edge)) {
            // The alert lasts 100 ticks from now and sets the player as target and path goal at
            // 1.4; the zombie at 45 is inside the 50 range, the one at 60 outside.
            assertEquals(level.m_46467_() + 100, alert(m));
            assertSame(p, m.m_5448_());
            assertSame(p, m.m_21573_().target);
            assertEquals(1.4, m.m_21573_().speed);
        }
        // The soldier at 10 and ally at 12 are in range but are never alerted.
        for (Mob m : List.of(far, soldier, ally)) {
            assertEquals(0, alert(m));
            assertNull(m.m_5448_());
        }
    }

    @Test
    void hostilesHurtByAPlayerOrItsProjectilePanicWithin30() {
        ServerPlayer p = player(-5);
        var key = ResourceKey.m_135785_(Registries.f_268580_, ResourceLocation.parse("mob_attack"));
        var type = level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(key);
        Projectile arrow = new Projectile(ARROW, level) { };
        arrow.setOwner(p);
        for (int i = 0; i < 4; i++) {
            x += 100;
            Zombie hit = zombie(0, 0, null), near = zombie(25, 0, null), far = zombie(45, 0, null);
            Mob soldier = add(ModEntities.NEKOMATA_SOLDIER.get(), 5, 0);
            // Four sources: one built from the near zombie, the player's melee, an arrow owned by
            // the player, and the same arrow with a null causing entity; the last still rallies to
            // p, so the arrow's owner is followed.
            DamageSource source = i == 0 ? level.m_269111_().m_269333_(near) : i == 1 ? level.m_269111_().playerAttack(p)
                    : new DamageSource(type, arrow, i == 2 ? p : null);
            hit.m_6469_(source, 1f);
            for (Mob m : List.of(hit, near)) {
                assertEquals(i == 0 ? 0 : level.m_46467_() + 100, alert(m));
                assertSame(i == 0 ? null : p, m.m_5448_());
            }
            // The zombie at 45 is beyond 30 and the soldier is never alerted; the sum checks both
            // zeros at once.
            assertEquals(0, alert(far) + alert(soldier));
        }
    }

    @Test
    void zombiesInReachBleedByLostHealthAndInfectOnlyWhenAbsent() {
        var bleeding = ModEffects.BLEEDING.get();
        var infection = ModEffects.INFECTED.get();
        ServerPlayer full = player(0), wounded = player(100), infected = player(200), away = player(300);
        infected.m_7292_(new MobEffectInstance(infection, 1000));
        zombie(1.5, 0, full);
        // The zombie next to the wounded player gets m_21153_(1f), and that player's bleeding is
        // then expected at amplifier 2 or 3 instead of 1.
        zombie(101.5, 0, wounded).m_21153_(1f);
        zombie(201.5, 0, infected);
        // Three blocks from its zombie this player is out of reach and must end with no effects or
        // messages.
        zombie(303, 0, away);
        // Ticks until all three reachable players hold both effects, capped at 200 ticks.
        for (int i = 0; i < 200 && !Stream.of(full, wounded, infected).allMatch(p -> p.m_21023_(bleeding) && p.m_21023_(infection)); i++) server.tick();
        for (ServerPlayer p : List.of(full, wounded, infected)) {
            int amp = p.getEffect(bleeding).getAmplifier(), duration = p.getEffect(bleeding).getDuration();
            assertTrue(p == wounded ? amp == 2 || amp == 3 : amp == 1);
            // Duration scales with amplifier at 200 ticks per level: amplifier 1 lies in (0, 200],
            // amplifier 2 in (200, 400].
            assertTrue(duration > 200 * (amp - 1) && duration <= 200 * amp);
            assertTrue(p.messageTexts().contains("§cUn desgarre profundo! Estás perdiendo sangre..."));
            // Only players without infection beforehand get the infection message; the
            // pre-infected player's 1000-tick effect keeps running down rather than being renewed.
            assertEquals(p != infected, p.messageTexts().contains("§2Has sido infectado..."));
        }
        assertTrue(infected.getEffect(infection).getDuration() < 1000);
        assertTrue(away.getActiveEffects().isEmpty() && away.messages.isEmpty());
    }

    @Test
    void stuckZombiesArePushedTowardTheirTargetEvery20TicksMovingOnesBoostedAndContactHurtsTheObstacle() {
        ServerPlayer p = player(0);
        List<Zombie> stuck = new ArrayList<>();
        // Thirty zombies in a row, 20 blocks off, all chase p; after 19 ticks they are still at
        // rest and on the 20th each is pushed.
        for (int i = 0; i < 30; i++) stuck.add(zombie(i - 15, 20, p));
        Zombie idle = zombie(0, -20, null), flying = zombie(0, -25, p);
        flying.m_6027_(x, 70, -25);
        Zombie close = zombie(-1.5, 0, p), boosted = zombie(-8, 0, p), distant = zombie(-20, 0, p);
        for (Zombie z : List.of(close, boosted, distant)) z.m_20334_(0.3, 0, 0);
        Zombie touching = zombie(10, 10, null), crowded = zombie(-10, 10, null);
        Monster obstacle = add(MONSTER, 10.5, 10), prey = add(MONSTER, 0, 45);
        Zombie hunter = zombie(0, 30, prey);
        zombie(-10.5, 10, null);
        server.tick(19);
        assertEquals(Vec3.ZERO, stuck.get(0).m_20184_());
        server.tick();
        Set<Double> jumps = new HashSet<>();
        for (Zombie z : stuck) {
            Vec3 v = z.m_20184_();
            // The push is 0.36 horizontally and never points away from the player; vertical is 0
            // or 0.42 and both values must appear among the thirty.
            assertEquals(0.36, Math.hypot(v.f_82479_, v.f_82481_), 1e-9);
            assertTrue(v.f_82479_ * (p.m_20185_() - z.m_20185_()) + v.f_82481_ * (p.m_20189_() - z.m_20189_()) > -1e-9);
            jumps.add(v.f_82480_);
            assertSame(p, z.m_21573_().target);
            assertEquals(1.4, z.m_21573_().speed);
        }
        assertEquals(Set.of(0.0, 0.42), jumps);
        assertTrue(hunter.m_20184_().f_82481_ > 0);
        assertSame(prey, hunter.m_21573_().target);
        // Zombies with no target, or off the ground, get no push.
        assertEquals(Vec3.ZERO, idle.m_20184_());
        assertEquals(Vec3.ZERO, flying.m_20184_());
        // Of the zombies already moving at 0.3, only the one 8 blocks away is raised to 0.34;
        // those at 1.5 and 20 keep 0.3.
        assertEquals(0.3, close.m_20184_().f_82479_);
        assertEquals(0.34, boosted.m_20184_().f_82479_, 1e-9);
        assertEquals(0.3, distant.m_20184_().f_82479_);
        // The zombie touching the monster swings once and deals 2 while unhurt itself; the one
        // beside another zombie is left alone at 20.
        assertEquals(20f, touching.m_21223_());
        assertEquals(18f, obstacle.m_21223_());
        assertEquals(1, touching.swingCount);
        assertEquals(20f, crowded.m_21223_());
    }

    @Test
    void hostilesThatJoinGetOneAlertGoalThatChasesLooksAndHitsUntilTheAlertRunsOut() {
        ServerPlayer p = player(0);
        // The plain monster gets one alert goal on join; re-adding it after removal or loading a
        // copy still leaves exactly one.
        Monster m = add(MONSTER, 1.2, 0);
        Mob soldier = add(ModEntities.NEKOMATA_SOLDIER.get(), 50, 0), ally = add(ModEntities.NEKOMATA_ALLY.get(), 60, 0);
        assertEquals(1, alertGoals(m));
        assertEquals(0, alertGoals(soldier) + alertGoals(ally));
        level.storage().entities.remove(m);
        level.m_7967_(m);
        assertEquals(1, alertGoals(m));
        Monster copy = MONSTER.m_20615_(level);
        copy.load(m.save());
        copy.m_6027_(x + 200, 64, 0.5);
        level.m_7967_(copy);
        assertEquals(1, alertGoals(copy));
        // Alert set to run out 40 ticks from now.
        m.getPersistentData().m_128356_("nz_alert_until", level.m_46467_() + 40);
        m.m_6710_(p);
        server.tick();
        assertSame(p, m.m_21573_().target);
        // While alerted the goal paths to the target at speed 1.25, looks at it and hits for 2 on
        // the first tick.
        assertEquals(1.25, m.m_21573_().speed);
        assertSame(p, m.m_21563_().lookAt);
        assertEquals(18f, p.m_21223_());
        int requests = m.m_21573_().requests;
        // Clearing the target does not end the chase: within 5 ticks p is restored and one new
        // path request is made.
        m.m_6710_(null);
        server.tick(5);
        assertSame(p, m.m_5448_());
        assertEquals(requests + 1, m.m_21573_().requests);
        // Hits land at least 20 ticks apart: none by tick 20, the second by tick 40, then after
        // the alert runs out no hits and no new path requests.
        server.tick(14);
        assertEquals(18f, p.m_21223_());
        server.tick(20);
        assertEquals(16f, p.m_21223_());
        requests = m.m_21573_().requests;
        server.tick(20);
        assertEquals(16f, p.m_21223_());
        assertEquals(requests, m.m_21573_().requests);
    }

    @Test
    void breakGoalRemovesTheBlockInTheWayAfterItsDelaySoonerAtHigherLevelsButNotBedrock() {
        // Each case holds horde level, ticks to wait and wall block: level 8 gives max(20, 100 -
        // 80) = 20, level 2 gives 100 - 20 = 80, and bedrock must still stand after 100.
        Object[][] cases = {{8, 20, Blocks.STONE}, {2, 80, Blocks.STONE}, {8, 100, Blocks.f_50752_}};
        for (Object[] c : cases) {
            x += 100;
            Zombie z = zombie(0, 0, player(10));
            // Added at priority 1 beside the zombie's own goals.
            z.f_21345_.m_25352_(1, new ZombieBreakBlockGoal(z, (int) c[0]));
            // The feet block one step toward the player at x + 10; the block above is filled too,
            // so the head check has something there.
            BlockPos feet = BlockPos.m_274561_(x + 1, 64, 0.5);
            Block wall = (Block) c[2];
            level.m_7731_(feet, wall.m_49966_(), 3);
            level.m_7731_(feet.m_7494_(), wall.m_49966_(), 3);
            // One tick before the delay the wall stands; on the delay tick only the feet block
            // goes and the head block remains.
            server.tick((int) c[1] - 1);
            assertTrue(level.m_8055_(feet).m_60713_(wall));
            server.tick();
            assertEquals(wall == Blocks.STONE, level.m_8055_(feet).m_60795_());
            assertTrue(level.m_8055_(feet.m_7494_()).m_60713_(wall));
        }
    }
}
