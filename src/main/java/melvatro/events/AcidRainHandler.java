/*
 * Runs on every server level's end-of-tick, spots the tick when rain begins in a dimension, and
 * flips a coin to decide whether that rain is acid. Each player in the level is sent a message,
 * plus an alert sound when the rain is acid. While acid rain lasts, players who pass the exposure
 * checks get green dust above them, and on every 20th game tick non-creative ones take damage with
 * particles and a sound. Two static maps keyed by dimension carry state between ticks and are not
 * saved. Because the previous rain state defaults to false, rain already falling when tracking
 * starts counts as a new rain and gets a roll.
 */
package melvatro.events;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import melvatro.init.ModDamageTypes;
import melvatro.init.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

@Mod.EventBusSubscriber(modid = "melvatro", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AcidRainHandler {

    /**
     * Written only when rain begins, so the value lingers after rain stops; the raining check
     * below keeps that stale value from having any effect.
     */
    private static final Map<ResourceKey<Level>, Boolean> ACID_STATE = new HashMap<>();
    private static final Map<ResourceKey<Level>, Boolean> WAS_RAINING = new HashMap<>();
    private static final Random RNG = new Random();

    private static final float DAMAGE_PER_TICK = 2.0f;
    private static final int DAMAGE_INTERVAL = 20;

    private static final DustParticleOptions ACID_GREEN = new DustParticleOptions(
            new Vector3f(0.35f, 0.85f, 0.15f), 1.4f);

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Filtering to the END phase makes the logic run once per level per tick instead of twice.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel level)) return;
        ResourceKey<Level> dim = level.m_46472_();

        boolean raining = level.m_46471_();
        boolean wasRaining = WAS_RAINING.getOrDefault(dim, false);

        // Al empezar a llover: 50/50 de que sea ÁCIDA o NORMAL, y avisamos a todos.
        if (raining && !wasRaining) {
            boolean acid = RNG.nextBoolean();
            ACID_STATE.put(dim, acid);
            Component msg = acid
                    ? Component.m_237113_("§2§l[CLIMA] §aComenzó a llover... y huele raro. §c§lLLUVIA ÁCIDA§a. ¡Cúbrete!")
                    : Component.m_237113_("§b[CLIMA] §fComenzó a llover. Lluvia normal, tranquilo.");
            for (ServerPlayer p : level.m_6907_()) {
                p.m_213846_(msg);
                if (acid) {
                    level.m_5594_(null, p.m_20183_(), ModSounds.ACID_RAIN_ALERT.get(),
                            SoundSource.WEATHER, 1.5f, 1.0f);
                }
            }
        }
        // Updated every tick, before the early returns, so the next tick compares against the
        // current state.
        WAS_RAINING.put(dim, raining);

        if (!raining) return;
        if (!ACID_STATE.getOrDefault(dim, false)) return;

        // Lluvia ácida: partículas verdes + daño a la intemperie.
        for (ServerPlayer player : level.m_6907_()) {
            // Players who fail these checks get neither particles nor damage.
            if (player.m_5833_() || !player.m_6084_()) continue;
            BlockPos pos = player.m_20183_();
            // The per-player position test; players for whom it fails are skipped.
            if (!level.m_46758_(pos)) continue;

            level.m_8767_(ACID_GREEN, player.m_20185_(), player.m_20186_() + 3.0,
                    player.m_20189_(), 3, 0.6, 0.3, 0.6, 0.0);

            // Placed after the particles, so these players still see the green dust but take no
            // damage.
            if (player.m_7500_()) continue;
            // Keyed to the level's game time, so all exposed players are hurt on the same tick. At
            // 2 damage per hit that is 2 every 20 ticks; for example, time 1000 hits and 1001–1019
            // are skipped.
            if (level.m_46467_() % DAMAGE_INTERVAL != 0) continue;

            DamageSource acidDamage = ModDamageTypes.getSource(level, ModDamageTypes.ACID_RAIN);
            player.m_6469_(acidDamage, DAMAGE_PER_TICK);

            level.m_8767_(ParticleTypes.f_123769_, player.m_20185_(),
                    player.m_20186_() + 1.6, player.m_20189_(), 6, 0.3, 0.2, 0.3, 0.02);

            level.m_5594_(null, pos, SoundEvents.f_11914_,
                    SoundSource.WEATHER, 0.25f, 1.6f);
        }
    }
}
