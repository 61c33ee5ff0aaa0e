/*
 * Checks the automatic hordes: one announcement per player each night, and small daytime groups
 * that chase a player. tickAt puts the day time one tick before a target and ticks once, returning
 * only the messages from that tick. chasing() picks zombies that target a player but lack the
 * horde's alert tag, so daytime groups are told apart from horde members.
 */
package melvatro.horde;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

class HordeScheduleTest {
    static final MinecraftServer server = ModLoader.start();
    static final ServerLevel level = server.overworld();

    static String tickAt(ServerPlayer p, long dayTime) {
        level.setDayTime(dayTime - 1);
        int n = p.messages.size();
        server.tick();
        return String.join("\n", p.messageTexts().subList(n, p.messages.size()));
    }

    @Test
    void eachNightStartsOneHordeForEveryPlayerByTheDay() {
        ServerPlayer a = server.join("A"), b = server.join("B");
        b.m_6027_(3000.5, 64, 0.5);
        // Each row gives a day, a word the announcement must contain, and the announced size.
        String[][] nights = {{"0", "Sensores", "4"}, {"5", "reconocimiento", "11"}, {"7", "Sensores", "6"},
                {"10", "masiva", "16"}, {"20", "masiva", "22"}, {"25", "reconocimiento", "30"},
                {"41", "Sensores", "12"}, {"120", "masiva", "80"}};
        for (String[] night : nights) {
            long day = Long.parseLong(night[0]) * 24000;
            tickAt(a, day + 999);
            assertEquals("", tickAt(a, day + 12999));
            String s = tickAt(a, day + 13000);
            assertTrue(s.contains(night[1]) && s.contains("(~" + night[2] + " unidades"), night[0] + ": " + s);
            // Player B, 3000 blocks away, receives the same announcement as A.
            assertEquals(s, b.messageTexts().get(b.messages.size() - 1));
            assertEquals("", tickAt(a, day + 14000) + tickAt(a, day + 22999));
            // Going back to 12999 and onto 13000 again on the same day must not announce twice.
            tickAt(a, day + 12999);
            assertEquals("", tickAt(a, day + 13000));
        }
        tickAt(a, 1000);
        // Day 0's night already fired at the start of the loop, so it stays silent.
        assertEquals("", tickAt(a, 13000));
    }

    static List<Zombie> chasing(ServerPlayer p) {
        return level.m_45976_(Zombie.class, p.m_20191_().m_82400_(60)).stream()
                .filter(z -> z.m_5448_() == p && !z.getPersistentData().m_128441_("nz_alert_until")).toList();
    }

    static Zombie zombie(ServerPlayer p) {
        Zombie z = EntityType.f_20501_.m_20615_(level);
        z.m_6027_(p.m_20185_() + 10, 64, 0.5);
        level.m_7967_(z);
        return z;
    }

    @Test
    void daytimeZombiesComeOneToSixAtATimeWhileFewerThanTwelveAreNear() {
        ServerPlayer night = server.join("Night"), p = server.join("Day");
        night.m_6027_(-9000.5, 64, 0.5);
        // Ticks through the night from day time 13200 to 21900 in steps of 300; no daytime chaser
        // may appear then.
        for (int i = 0; i < 30; i++) tickAt(night, 13200 + 300 * i);
        assertEquals(List.of(), chasing(night));
        p.m_6027_(-5000.5, 64, 0.5);
        List<Zombie> idle = new java.util.ArrayList<>();
        for (int i = 0; i < 11; i++) idle.add(zombie(p));
        // Tries daytime ticks from 300 to 12000 in steps of 300, moving to the next day after 40
        // tries, until a group appears.
        for (int i = 0; i < 50 && chasing(p).isEmpty(); i++) tickAt(p, 24000L * (i / 40) + 300 * (i % 40 + 1));
        List<Zombie> group = chasing(p);
        assertTrue(group.size() >= 1 && group.size() <= 6, "group of " + group.size());
        for (Zombie z : group) {
            double d = Math.hypot(z.m_20185_() - p.m_20185_(), z.m_20189_() - p.m_20189_());
            assertTrue(d >= 25 && d <= 40, "at " + d);
        }
        // m_146870_ is called on group.size() - 1 of the 11 idle zombies. Over 40 daytime ticks on
        // day 5, no new chaser may then join the group.
        for (int i = 1; i < group.size(); i++) idle.get(i).m_146870_();
        for (int i = 0; i < 40; i++) tickAt(p, 24000L * 5 + 300 * (i + 1));
        assertEquals(group.size(), chasing(p).size());
    }
}
