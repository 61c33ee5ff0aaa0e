/*
 * Checks the horde commands on one shared server whose night has already begun in the static
 * block. Each test uses its own operator at a separate x so hordes do not overlap. A mob counts as
 * a horde member when it is alive, targets that player and carries the nz_alert_until tag.
 * pulses() ticks the server and checks that members arrive only in spaced, bounded groups at the
 * expected distance. Command replies are read as the messages a player received during the call.
 */
package melvatro.horde;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import melvatro.ZombieBreakBlockGoal;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

class HordeCommandTest {
    static final MinecraftServer server = ModLoader.start();
    static final ServerLevel level = server.overworld();
    static { level.setDayTime(13000); server.tick(); } // the night's own hordes start now, before anyone joins

    /**
     * Permission level 2 is what the commands need; refusalsReachTheirSourceAndStartNoHorde lowers
     * it to 1 to see them hidden.
     */
    static ServerPlayer op(String name, double x, long dayTime) {
        ServerPlayer p = server.join(name);
        p.setPermissionLevel(2);
        p.m_6027_(x, 64, 0.5);
        level.setDayTime(dayTime);
        return p;
    }

    /**
     * Returns only the messages added by this command, joined by newlines, by slicing from the
     * count taken before it ran.
     */
    static String run(ServerPlayer p, String line) {
        int n = p.messages.size();
        server.runCommand(p.createCommandSourceStack(), line);
        return String.join("\n", p.messageTexts().subList(n, p.messages.size()));
    }

    static List<Mob> horde(ServerPlayer p) {
        return level.entities().stream().filter(e -> e instanceof Mob m && m.m_5448_() == p && m.m_6084_()
                && m.getPersistentData().m_128441_("nz_alert_until")).map(e -> (Mob) e).toList();
    }

    /**
     * Collects the pulse sizes seen across calls; tests clear it before use and compare it with
     * the sizes they expect.
     */
    static final Set<Integer> seen = new TreeSet<>();

    /**
     * Ticks 60 × count times, and on every tick it checks the new horde members against the plan.
     * Mobs may appear only on ticks where m_46468_ is a multiple of 60. It returns how many
     * members joined during the call.
     */
    static int pulses(ServerPlayer p, int size, int min, int max, int count) {
        int start = horde(p).size(), had = start;
        for (int i = 0; i < 60 * count; i++) {
            server.tick();
            List<Mob> h = horde(p);
            // left is how many members are still to come. For example, size 11, start 0 and had 9
            // give left 2, so a 1–3 pulse is clamped to 1–2.
            int got = h.size() - had, left = size - had + start;
            if (level.m_46468_() % 60 != 0) assertEquals(0, got);
            else assertTrue(got >= Math.min(min, left) && got <= Math.min(max, left), "pulse of " + got);
            // Only unclamped pulses are recorded, so a short final pulse cannot make a size look
            // reachable.
            if (left >= max && got > 0) seen.add(got);
            for (Mob m : h.subList(had, h.size())) {
                double d = Math.hypot(m.m_20185_() - p.m_20185_(), m.m_20189_() - p.m_20189_());
                // Each new mob must stand 20 to 35 blocks from the player horizontally, at y 64,
                // with its alert deadline 100 ticks after m_46467_.
                assertTrue(d >= 20 && d <= 35 && m.m_20186_() == 64, "at " + d);
                assertEquals(level.m_46467_() + 100, m.getPersistentData().m_128454_("nz_alert_until"));
            }
            had = h.size();
        }
        return had - start;
    }

    @Test
    void miniAndNormalHordesAnnounceTheirSizeAndSpawnInPulsesUpToIt() {
        // Mini is tried on day 0 and normal on day 5. The two players sit 100 blocks apart so
        // their hordes stay separate.
        ServerPlayer p = op("Mini", 100.5, 13030), q = op("Normal", 200.5, 5 * 24000 + 13000);
        seen.clear();
        // Repeats up to 8 hordes until pulses of 1, 2 and 3 have all been seen. 13 windows of 60
        // ticks are enough for 11 mobs even at one per pulse.
        for (int i = 0; i < 8 && seen.size() < 3; i++) {
            assertTrue(run(q, "/nz_spawn horde normal").contains("(~11 unidades)"));
            assertEquals(11, pulses(q, 11, 1, 3, 13));
        }
        assertTrue(q.f_8906_.packets.toString().contains("¡ESCARAMUZA!"));
        assertEquals(Set.of(1, 2, 3), seen);
        seen.clear();
        level.setDayTime(13030);
        for (int i = 0; i < 8 && seen.size() < 2; i++) {
            assertTrue(run(p, "/nz_spawn horde mini").contains("(~4 unidades)"));
            assertEquals(4, pulses(p, 4, 1, 2, 6));
        }
        assertEquals(Set.of(1, 2), seen);
    }

    @Test
    void bloodMoonAnnouncesBlindsAndSpawnsUntilDaylightEndsIt() {
        ServerPlayer p = op("Blood", 300.5, 13000);
        String reply = run(p, "/nz_spawn horde bloodmoon 2");
        assertTrue(reply.contains("Protocolo Luna de Sangre Nivel 2") && reply.contains("(~22 unidades)"), reply);
        assertTrue(p.f_8906_.packets.toString().contains("¡LUNA DE SANGRE!"));
        // The f_19610_ effect given to the player lasts 40 ticks. The sound must play at the
        // player's x.
        assertEquals(40, p.getEffect(MobEffects.f_19610_).getDuration());
        assertTrue(level.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.f_12563_ && s.x() == 300.5));
        int had = pulses(p, 22, 2, 4, 2);
        // Jumping to 22999 and ticking 120 crosses daybreak. Exactly one message is sent, and the
        // member count stays where the pulses left it.
        level.setDayTime(22999);
        int n = p.messages.size();
        server.tick(120);
        assertTrue(p.messageTexts().get(n).contains("El sol ha dispersado a la horda"));
        assertEquals(n + 1, p.messages.size());
        assertEquals(had, horde(p).size());
    }

    @Test
    void stopEndsTheHordeLiftsBlindnessAndPurgesOnlyNearbyHostilesTargetingThePlayer() {
        ServerPlayer p = op("Stop", 500.5, 13010), other = op("Other", 500.5, 13010);
        run(p, "/nz_spawn horde bloodmoon 1");
        server.tick(10);
        int spawned = horde(p).size();
        // There are three zombies the purge must spare: one 70 blocks away, one with no target,
        // and one targeting the other player.
        Zombie far = zombie(570.5, p), idle = zombie(510.5, null), foreign = zombie(505.5, other);
        String reply = run(p, "/nz_stop horde");
        // The purged count in the reply must equal the horde counted before the decoys were added.
        assertTrue(reply.contains("KILL SWITCH ACTIVADO") && reply.contains("Se han purgado " + spawned + " anomalías"), reply);
        assertFalse(p.m_21023_(MobEffects.f_19610_));
        assertTrue(far.m_6084_() && idle.m_6084_() && foreign.m_6084_());
        server.tick(120);
        assertEquals(0, horde(p).size());
        // Once the horde is stopped, a second stop finds nothing to end.
        assertTrue(run(p, "/nz_stop horde").contains("Error: No hay ninguna simulación activa en tu sector."));
    }

    static Zombie zombie(double x, ServerPlayer target) {
        Zombie z = EntityType.f_20501_.m_20615_(level);
        z.m_6027_(x, 64, 0.5);
        z.m_6710_(target);
        level.m_7967_(z);
        return z;
    }

    @Test
    void refusalsReachTheirSourceAndStartNoHorde() {
        ServerPlayer low = op("Low", 700.5, 13010);
        low.setPermissionLevel(1);
        // At permission 1 both commands are unknown rather than refused.
        assertTrue(run(low, "/nz_spawn horde mini").startsWith("Unknown command"));
        assertTrue(run(low, "/nz_stop horde").startsWith("Unknown command"));
        low.setPermissionLevel(2);
        // Level 0 fails the integer argument's minimum of 1 before any horde logic runs.
        assertTrue(run(low, "/nz_spawn horde bloodmoon 0").startsWith("Integer must not be less than 1"));
        var console = server.consoleSource();
        server.runCommand(console, "/nz_spawn horde mini");
        server.runCommand(console, "/nz_stop horde");
        // The console has no player, so each of the two commands answers with a message that
        // mentions a player.
        assertEquals(2, console.messages.stream().filter(m -> m.getString().contains("player")).count());
        server.tick(60);
        assertEquals(0, horde(low).size());
    }

    @Test
    void bloodMoonZombiesGainEffectsFromLevelTwoAndArmourHealthAndResistanceFromLevelFour() {
        ServerPlayer p = op("Stats", 900.5, 13000);
        MobEffect[] fx = {MobEffects.f_19600_, MobEffects.f_19596_, MobEffects.f_19606_, MobEffects.f_19598_};
        // Rows are indexed by position in levels; -1 marks an absent effect. The four columns
        // follow fx.
        int[][] amps = {{-1, -1, -1, -1}, {1, 0, -1, -1}, {1, 1, -1, -1}, {2, 1, 0, -1}, {4, 2, 0, 2}};
        // Sizes grow by 6 per level here, and level 12 gives 80.
        int[] levels = {1, 2, 3, 4, 12}, sizes = {16, 22, 28, 34, 80};
        double[] health = {20, 20, 20, 26, 74}, knockback = {0, 0, 0, 0.26, 1};
        Item[][] armour = {null, null, null, {Items.f_42465_, Items.f_42466_, Items.f_42467_}, {Items.f_42473_, Items.f_42474_, Items.f_42475_}};
        seen.clear();
        for (int l = 0; l < 5; l++) {
            level.setDayTime(13000);
            run(p, "/nz_spawn horde bloodmoon " + levels[l]);
            // Ten windows spawn at most 40 mobs, so at level 12 only part of the 80 appear before
            // the checks.
            pulses(p, sizes[l], 2, 4, 10);
            int armed = 0;
            List<Mob> h = horde(p);
            for (Mob z : h) {
                for (int f = 0; f < 4; f++)
                    assertEquals(amps[l][f], z.getEffect(fx[f]) == null ? -1 : z.getEffect(fx[f]).getAmplifier());
                assertEquals(l > 0, z.m_21023_(MobEffects.f_19619_));
                assertEquals(health[l], z.m_21223_(), 1e-4);
                assertEquals(health[l], z.m_21233_(), 1e-4);
                assertEquals(knockback[l], z.m_21051_(Attributes.f_22278_).getValue(), 1e-9);
                EquipmentSlot[] slots = {EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
                for (int s = 0; s < 3; s++)
                    assertEquals(armour[l] == null ? null : armour[l][s], z.getItemBySlot(slots[s]).isEmpty() ? null : z.getItemBySlot(slots[s]).m_41720_());
                Item weapon = z.m_21205_().isEmpty() ? null : z.m_21205_().m_41720_();
                if (weapon != null) armed++;
                // Below level 12, a zombie holds nothing or f_42428_, and f_42383_ only from level
                // 3.
                if (l < 4) assertTrue(weapon == null || weapon == Items.f_42428_ || weapon == Items.f_42383_ && l > 1);
                assertEquals(l > 0, z.f_21345_.getAvailableGoals().stream()
                        .anyMatch(w -> w.priority == 1 && w.goal instanceof ZombieBreakBlockGoal));
            }
            // Level 1 arms nobody. Every later level arms some zombies but never all of them.
            assertTrue(l == 0 ? armed == 0 : armed > 0 && armed < h.size(), armed + " of " + h.size());
            run(p, "/nz_stop horde");
        }
        // With pulses of 2 to 4, all three sizes must have appeared across the five levels.
        assertEquals(Set.of(2, 3, 4), seen);
    }
}
