/*
 * Checks how blood-moon hordes mix in third-party mobs and how those mobs are buffed by day. The
 * static block registers every ZE_TIER_HARD id plus five ZE_TIER_COMMON ids as zombie-built entity
 * types before the night starts. horde() starts a level-10 horde of 70 for a given day and steps
 * time so that every tick is a spawn pulse. It then returns the mobs that are not plain zombies
 * with 62 max health.
 */
package melvatro.horde;

import static melvatro.compat.ThirdPartyMobRegistry.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ThirdPartyHordeTest {
    static final MinecraftServer server = ModLoader.start();
    static final ServerLevel level = server.overworld();
    static final List<String> registered = new ArrayList<>(ZE_TIER_HARD);
    static final ServerPlayer p;
    static {
        registered.addAll(ZE_TIER_COMMON.subList(0, 5));
        for (String id : registered)
            ForgeRegistries.ENTITY_TYPES.register(ResourceLocation.parse(id), new EntityType<>(Zombie::new, MobCategory.MONSTER, 0.6f, 1.95f));
        level.setDayTime(13000);
        server.tick();
        p = server.join("P");
        p.setPermissionLevel(2);
    }

    static List<Mob> horde(int day) {
        level.setDayTime(day * 24000L + 13010);
        server.runCommand(p.createCommandSourceStack(), "/nz_spawn horde bloodmoon 10");
        int had = 0;
        List<Mob> ze = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            // Moves to the tick before the next multiple of 60. For example, 13010 becomes (216 +
            // 1) × 60 - 1 = 13019, so the tick lands on pulse 13020.
            level.setDayTime((level.m_46468_() / 60 + 1) * 60 - 1);
            server.tick();
            List<Mob> h = level.m_45976_(Mob.class, p.m_20191_().m_82400_(40)).stream().filter(m -> m.m_5448_() == p).toList();
            int got = h.size() - had;
            // 70 - had clamps the last pulse. For example, with had at 68 the pulse must be
            // exactly 2.
            assertTrue(got >= Math.min(2, 70 - had) && got <= Math.min(4, 70 - had), "pulse of " + got);
            had = h.size();
            if (i == 39) h.stream().filter(m -> m.m_6095_() != EntityType.f_20501_ || m.m_21233_() != 62).forEach(ze::add);
        }
        assertEquals(70, had);
        server.runCommand(p.createCommandSourceStack(), "/nz_stop horde");
        for (Mob m : ze) {
            assertTrue(registered.contains(ForgeRegistries.ENTITY_TYPES.getKey(m.m_6095_()).toString()));
            // Checked after the stop: each third-party mob must be a registered id and at full
            // health.
            assertEquals(m.m_21233_(), m.m_21223_());
        }
        return ze;
    }

    /**
     * Dividing the value by the base value gives 1 when no modifier changes the attribute.
     */
    static double ratio(Mob m, Attribute a) {
        return m.m_21051_(a).getValue() / m.m_21051_(a).getBaseValue();
    }

    @Test
    void beforeDayTenThirdPartyMobsAreCommonAndUnbuffed() {
        List<Mob> ze = horde(9);
        assertFalse(ze.isEmpty());
        for (Mob m : ze) {
            assertTrue(ZE_TIER_COMMON.contains(ForgeRegistries.ENTITY_TYPES.getKey(m.m_6095_()).toString()));
            assertEquals(1, ratio(m, Attributes.f_22276_), 1e-9);
            assertEquals(1, ratio(m, Attributes.f_22279_), 1e-9);
        }
    }

    @Test
    void onDayTwentyEveryTierIsBuffedAndTheHardTierHitsHarder() {
        boolean hard = false, common = false;
        // Up to four hordes are run until both a hard-tier and a common-tier mob have appeared.
        for (int round = 0; round < 4 && !(hard && common); round++) {
            for (Mob m : horde(20)) {
                boolean isHard = ZE_TIER_HARD.contains(ForgeRegistries.ENTITY_TYPES.getKey(m.m_6095_()).toString());
                hard |= isHard;
                common |= !isHard;
                // On day 20 every tier gets f_22276_ × 1.4 and f_22279_ × 1.2. Only the hard tier
                // adds f_22281_ × 1.5 and an f_22278_ value of 0.5.
                assertEquals(1.4, ratio(m, Attributes.f_22276_), 1e-9);
                assertEquals(1.2, ratio(m, Attributes.f_22279_), 1e-9);
                assertEquals(isHard ? 1.5 : 1, ratio(m, Attributes.f_22281_), 1e-9);
                assertEquals(isHard ? 0.5 : 0, m.m_21051_(Attributes.f_22278_).getValue(), 1e-9);
            }
        }
        assertTrue(hard && common);
    }
}
