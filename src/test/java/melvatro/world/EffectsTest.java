/*
 * Checks the mod's status effects on zombies and players: radiation from standing in radioactive
 * blocks, magic damage that scales with the radiation amplifier, bleeding damage, and infection's
 * attribute changes. A static listener records every LivingHurtEvent in hurts for the whole class
 * and the list is never cleared, so hits filters by entity and damage type to read one entity's
 * hits.
 */
package melvatro.world;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import melvatro.init.BlockInit;
import melvatro.init.ModDamageTypes;
import melvatro.init.ModEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

class EffectsTest {
    static final MinecraftServer server = ModLoader.start();
    static final ServerLevel level = server.overworld();
    static final List<LivingHurtEvent> hurts = new ArrayList<>();
    static { MinecraftForge.EVENT_BUS.addListener((LivingHurtEvent e) -> hurts.add(e)); }

    /**
     * Spawns a zombie at y 64 at the given x and z.
     */
    static Zombie zombie(double x, double z) {
        Zombie zombie = EntityType.f_20501_.m_20615_(level);
        zombie.m_6027_(x, 64, z);
        level.m_7967_(zombie);
        return zombie;
    }

    static List<Float> hits(LivingEntity e, String type) {
        return hurts.stream().filter(h -> h.getEntity() == e && h.getSource().type().msgId().equals(type)).map(LivingHurtEvent::getAmount).toList();
    }

    static void give(LivingEntity e, MobEffect effect, int ticks, int amp) {
        e.m_7292_(new MobEffectInstance(effect, ticks, amp));
    }

    @Test
    void radioactiveGroundIrradiatesWhatStandsInIt() {
        level.m_7731_(new BlockPos(300, 64, 300), BlockInit.RADIOACTIVE_BLOCK.get().m_49966_(), 3);
        // The block spans x 300 to 301: a zombie 0.2 past its edge is still affected, while one
        // 0.4 past it is not.
        Zombie in = zombie(300.5, 300.5), edge = zombie(301.2, 300.5), off = zombie(301.4, 300.5);
        server.tick();
        MobEffectInstance r = in.getEffect(ModEffects.RADIATION.get());
        // After a single tick the radiation lasts 60 ticks at amplifier 0.
        assertEquals(60, r.getDuration());
        assertEquals(0, r.getAmplifier());
        assertTrue(edge.m_21023_(ModEffects.RADIATION.get()));
        assertFalse(off.m_21023_(ModEffects.RADIATION.get()));
    }

    @Test
    void radiationDamagesByMagicFasterWithAmplifierAndAddsPlayerEffects() {
        Zombie[] z = {zombie(400, 400), zombie(403, 400), zombie(406, 400)};
        // Amplifiers 0, 1 and 3, each for 161 ticks.
        for (int i = 0; i < 3; i++) give(z[i], ModEffects.RADIATION.get(), 161, i == 2 ? 3 : i);
        ServerPlayer one = server.join("Rad1"), two = server.join("Rad2");
        give(one, ModEffects.RADIATION.get(), 41, 1);
        give(two, ModEffects.RADIATION.get(), 21, 2);
        server.tick(41);
        // Each player takes one radiation hit in 41 ticks: 1.5 at amplifier 1 and 2 at amplifier
        // 2, matching 1 + 0.5 per amplifier level. Amplifier 2 also adds the further effect that
        // amplifier 1 does not.
        assertEquals(18.5f, one.m_21223_());
        assertTrue(one.m_21023_(MobEffects.f_19604_));
        assertFalse(one.m_21023_(MobEffects.f_216964_));
        assertEquals(18f, two.m_21223_());
        assertTrue(two.m_21023_(MobEffects.f_19604_) && two.m_21023_(MobEffects.f_216964_) && two.m_21023_(MobEffects.f_19613_));
        server.tick(120);
        // Over the same 161 ticks the zombies take 2, 4 and 8 hits, each worth 1 + 0.5 ×
        // amplifier: 1, 1.5 and 2.5.
        assertEquals(List.of(1f, 1f), hits(z[0], "magic"));
        assertEquals(List.of(1.5f, 1.5f, 1.5f, 1.5f), hits(z[1], "magic"));
        assertEquals(List.of(2.5f, 2.5f, 2.5f, 2.5f, 2.5f, 2.5f, 2.5f, 2.5f), hits(z[2], "magic"));
    }

    @Test
    void bleedingHurtsAPlayerThroughItsDamageType() {
        ServerPlayer p = server.join("Bleeder");
        give(p, ModEffects.BLEEDING.get(), 41, 3);
        server.tick(41);
        // Four bleeding hits at amplifier 3 take the player from 20 to 10, and the effect is gone
        // after its 41 ticks.
        assertEquals(10f, p.m_21223_());
        assertEquals(4, hurts.stream().filter(h -> h.getEntity() == p && h.getSource().is(ModDamageTypes.BLEEDING)).count());
        assertFalse(p.m_21023_(ModEffects.BLEEDING.get()));
    }

    @Test
    void infectionSlowsWeakensAndHurtsWhileItLasts() {
        Zombie z = zombie(500, 500);
        give(z, ModEffects.INFECTED.get(), 201, 0);
        // While infected, the first attribute drops by 15%, from 0.23 to 0.1955, and the second
        // reads 1; both return to 0.23 and 3 only once the effect ends on tick 201.
        assertEquals(0.23 * 0.85, z.getAttributeValue(Attributes.f_22279_), 1e-9);
        assertEquals(1, z.getAttributeValue(Attributes.f_22281_), 1e-9);
        server.tick(200);
        // Exactly two hits of 1 infection damage land during the first 200 ticks.
        assertEquals(2, hurts.stream().filter(h -> h.getEntity() == z && h.getSource().is(ModDamageTypes.INFECTION) && h.getAmount() == 1f).count());
        assertEquals(0.23 * 0.85, z.getAttributeValue(Attributes.f_22279_), 1e-9);
        server.tick();
        assertFalse(z.m_21023_(ModEffects.INFECTED.get()));
        assertEquals(0.23, z.getAttributeValue(Attributes.f_22279_), 1e-9);
        assertEquals(3, z.getAttributeValue(Attributes.f_22281_), 1e-9);
    }
}
