/*
 * Schedules and drives per-player night hordes, plus small daytime zombie groups and two operator
 * commands. onLevelTick picks a horde type from the day number once per night and calls startHorde
 * for each player in that level, while /nz_spawn calls startHorde directly. startHorde stores an
 * ActiveHorde in activeHordePlayers and announces it. onPlayerTick then calls spawnHordeUnit every
 * 60 ticks, which creates a small pulse of mobs, places them with placeNear and counts them until
 * targetSize is reached. An entry ends when m_46461_ on the player's level returns true, or
 * through /nz_stop. All state is static and shared: the map, one Random and the
 * hordeTriggeredToday flag.
 */
package melvatro;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import melvatro.ai.HordeAlertGoal;
import melvatro.compat.ThirdPartyHordeBuffs;
import melvatro.compat.ThirdPartyHordeSpawner;
import melvatro.compat.ThirdPartyMobRegistry;
import melvatro.compat.ThirdPartyMobRegistry.Tier;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Gestor principal de hordas.
 *
 * ── Tipos de horda ────────────────────────────────────────────────────────────
 *
 *  MINI HORDA  (las demás noches)
 *    Activación: automática al inicio de noche si no toca otra horda.
 *    Tamaño:     4 + day/3, max 12
 *    Tier ZE:    solo COMÚN
 *
 *  ESCARAMUZA  (cada 5 días)
 *    Activación: automática al inicio de noche si (day % 5 == 0).
 *    Tamaño:     6 + day, max 30
 *    Tiers ZE:   COMÚN; MEDIO desde día 15 (25 %)
 *
 *  LUNA DE SANGRE  (cada 10 días)
 *    Activación: automática al inicio de noche si (day % 10 == 0).
 *    Tamaño:     10 + nivel×6, max 80
 *    Tiers ZE:   COMÚN; MEDIO desde día 15 (25 %); ÉLITE desde día 20 (35 %)
 *    Anuncio:    title ANTES de spawnar la primera unidad.
 *
 * ── Comandos ─────────────────────────────────────────────────────────────────
 *
 *  /nz_spawn horde <mini|normal|bloodmoon <nivel>>   requiere permiso nivel 2 (OP)
 *  /nz_stop horde        aborta horda activa
 */
@Mod.EventBusSubscriber(modid = "melvatro", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class HordeManager {

    // ── Tipo de horda ─────────────────────────────────────────────────────────

    private enum HordeType { MINI, SKIRMISH, BLOODMOON }

    // ── Estado interno ────────────────────────────────────────────────────────

    private static class ActiveHorde {
        /**
         * type, difficultyLevel and targetSize are fixed at start. spawned counts only mobs
         * actually added, and it never passes targetSize because each pulse is clipped to the
         * remainder.
         */
        final HordeType type;
        final int difficultyLevel;
        final int targetSize;
        int spawned;
        ActiveHorde(HordeType type, int level, int target) {
            this.type = type; this.difficultyLevel = level; this.targetSize = target;
            this.spawned = 0;
        }
    }

    /**
     * Holds at most one horde per player UUID; startHorde replaces any existing entry, so a second
     * start begins again at spawned 0 with a new target.
     */
    private static final Map<UUID, ActiveHorde> activeHordePlayers = new HashMap<>();
    private static final Random rand = new Random();
    /**
     * One flag for all players and levels, set when a night's hordes fire and cleared only by a
     * tick whose timeOfDay is below 1000; the next automatic horde needs such a tick in between.
     */
    private static boolean hordeTriggeredToday = false;

    // ── Constantes de balanceo ────────────────────────────────────────────────

    private static final int MINI_HORDE_BASE        = 4;
    /**
     * The mini target grows by one every 3 days: day 7 gives 4 + 7/3 = 6, and the cap of 12 is
     * first reached on day 24.
     */
    private static final int MINI_HORDE_DAY_DIVISOR = 3;
    private static final int MINI_HORDE_MAX          = 12;

    /**
     * The skirmish target is 6 plus the day number, so day 10 gives 16 and the cap of 30 applies
     * from day 24.
     */
    private static final int SKIRMISH_BASE           = 6;
    private static final int SKIRMISH_MAX            = 30;

    /**
     * The blood-moon target uses only the difficulty level: level 3 gives 10 + 3×6 = 28, level 11
     * gives 76, and level 12 or more is capped at 80.
     */
    private static final int BLOODMOON_BASE         = 10;
    private static final int BLOODMOON_PER_LEVEL    = 6;
    private static final int BLOODMOON_MAX          = 80;

    private static final int   ZE_MEDIUM_TIER_DAY  = 15;
    private static final int   ZE_HARD_TIER_DAY    = 20;
    /**
     * Per-unit chance of trying a third-party mob; it is rolled only while
     * ThirdPartyMobRegistry.isAvailable() is true.
     */
    private static final float ZE_CHANCE_MINI       = 0.15f;
    private static final float ZE_CHANCE_SKIRMISH   = 0.20f;
    private static final float ZE_CHANCE_BLOODMOON  = 0.55f;
    private static final float ZE_HARD_PROBABILITY  = 0.35f;
    private static final float ZE_MEDIUM_PROBABILITY = 0.25f;

    // ── Comandos ──────────────────────────────────────────────────────────────

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // Both commands share the same requires check with 2, and each acts on the ServerPlayer
        // taken from the command source.
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        dispatcher.register(Commands.m_82127_("nz_spawn")
            .requires(source -> source.m_6761_(2))
            .then(Commands.m_82127_("horde")
                .then(Commands.m_82127_("mini")
                    .executes(ctx -> {
                        ServerPlayer player = ctx.getSource().m_81375_();
                        int currentDay = (int) (player.m_9236_().m_46468_() / 24000L);
                        player.m_213846_(Component.m_237113_(
                            "§8[§6Nekomata-OS§8] §fSimulando mini horda nocturna..."));
                        startHorde(player, HordeType.MINI, currentDay, 1);
                        return 1;
                    }))
                .then(Commands.m_82127_("normal")
                    .executes(ctx -> {
                        ServerPlayer player = ctx.getSource().m_81375_();
                        int currentDay = (int) (player.m_9236_().m_46468_() / 24000L);
                        player.m_213846_(Component.m_237113_(
                            "§8[§6Nekomata-OS§8] §fIniciando simulación de Escaramuza de Rutina..."));
                        startHorde(player, HordeType.SKIRMISH, currentDay, 1);
                        return 1;
                    }))
                .then(Commands.m_82127_("bloodmoon")
                    .then(Commands.m_82129_("level", IntegerArgumentType.integer(1))
                        .executes(ctx -> {
                            ServerPlayer player = ctx.getSource().m_81375_();
                            int level      = IntegerArgumentType.getInteger(ctx, "level");
                            int currentDay = Math.max(
                                (int)(player.m_9236_().m_46468_() / 24000L), level * 10);
                            player.m_213846_(Component.m_237113_(
                                "§8[§6Nekomata-OS§8] §fDetectando anomalía en la Luna de Sangre..."));
                            player.m_213846_(Component.m_237113_(
                                "§4§l[ALERTA] §cEl Administrador ha activado manualmente el "
                                + "§nProtocolo Luna de Sangre Nivel " + level + "§c."));
                            startHorde(player, HordeType.BLOODMOON, currentDay, level);
                            return 1;
                        })))));

        dispatcher.register(Commands.m_82127_("nz_stop")
            .requires(source -> source.m_6761_(2))
            .then(Commands.m_82127_("horde")
                .executes(ctx -> {
                    ServerPlayer player = ctx.getSource().m_81375_();
                    UUID uuid = player.m_20148_();
                    // The purge runs only when that player has an entry; with none, an error line
                    // is sent, and the command returns 1 either way.
                    if (activeHordePlayers.containsKey(uuid)) {
                        activeHordePlayers.remove(uuid);
                        // This is the same effect that startHorde applies for 40 ticks when a
                        // blood moon starts.
                        player.m_21195_(MobEffects.f_19610_);
                        player.m_213846_(Component.m_237113_(
                            "§8[§6Nekomata-OS§8] §a§l[KILL SWITCH ACTIVADO]"));
                        player.m_213846_(Component.m_237113_(
                            "§fProtocolo de simulación abortado. Deteniendo oleadas de infectados..."));
                        // Checks Mob instances that implement Enemy in the area built from 60.0
                        // around the player, and discards only those whose m_5448_ is this player,
                        // so mobs chasing anyone else stay; purgados counts them for the report.
                        List<Mob> nearbyHostiles = player.m_9236_().m_6443_(
                            Mob.class, player.m_20191_().m_82400_(60.0),
                            entity -> entity instanceof Enemy);
                        int purgados = 0;
                        for (Mob hostile : nearbyHostiles) {
                            if (hostile.m_5448_() == player) { hostile.m_146870_(); purgados++; }
                        }
                        player.m_213846_(Component.m_237113_(
                            "§8[§6Nekomata-OS§8] §7Se han purgado " + purgados
                            + " anomalías de la memoria."));
                    } else {
                        player.m_213846_(Component.m_237113_(
                            "§8[§6Nekomata-OS§8] §cError: No hay ninguna simulación activa en tu sector."));
                    }
                    return 1;
                })));
    }

    // ── Detección de hordas (tick del mundo) ──────────────────────────────────

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Acts once per tick, at END, on the server, and automatic hordes start only in the level
        // equal to Level.f_46428_.
        if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level)) return;
        if (level.m_46472_() != Level.f_46428_) return;

        long worldTime  = level.m_46468_();
        long timeOfDay  = worldTime % 24000L;
        // Example: worldTime 253000 gives currentDay 10 and timeOfDay 13000, which starts a blood
        // moon at difficulty 10/10 = 1; day 20 gives difficulty 2.
        long currentDay = worldTime / 24000L;

        if (timeOfDay >= 0 && timeOfDay < 1000) hordeTriggeredToday = false;

        // Fires on the first tick at or after 13000 and sets the flag at once, so later ticks that
        // night do nothing; only players in the level at that tick get a horde.
        if (timeOfDay >= 13000 && !hordeTriggeredToday) {
            hordeTriggeredToday = true;
            for (ServerPlayer player : level.m_6907_()) {
                // The test for 10 comes first because every multiple of 10 is also a multiple of
                // 5; day 0 is excluded from both checks and gets a mini horde.
                if      (currentDay > 0 && currentDay % 10 == 0) {
                    int difficulty = (int)(currentDay / 10);
                    startHorde(player, HordeType.BLOODMOON, (int)currentDay, difficulty);
                } else if (currentDay > 0 && currentDay % 5 == 0) {
                    startHorde(player, HordeType.SKIRMISH, (int)currentDay, 1);
                } else {
                    startHorde(player, HordeType.MINI, (int)currentDay, 1);
                }
            }
        }
    }

    // ── Tick de jugador — spawn progresivo de horda activa ───────────────────

    @SubscribeEvent
    public static void onPlayerTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (player.m_9236_().f_46443_) return;

        UUID uuid = player.m_20148_();
        long worldTime = player.m_9236_().m_46468_();
        ActiveHorde horde = activeHordePlayers.get(uuid);

        if (horde != null) {
            // When m_46461_ returns true, the horde ends with a message and the method returns, so
            // the daytime check below waits for a later tick.
            if (player.m_9236_().m_46461_()) {
                activeHordePlayers.remove(uuid);
                player.m_213846_(Component.m_237113_(
                    "§aEl sol ha dispersado a la horda. Has sobrevivido... por ahora."));
                return;
            }
            // Pulses need the world time to be an exact multiple of 60; once the target is met,
            // spawnHordeUnit returns early, but the entry stays until it is removed.
            if (worldTime % 60L == 0) {
                spawnHordeUnit(player, horde);
            }
        }

        // Every 300 ticks while m_46461_ is true, fewer than 12 Zombie instances in the 45.0 area
        // plus a 40 % roll bring 1 to 6 extra zombies that no horde tracks.
        if (player.m_9236_().m_46461_() && worldTime % 300L == 0) {
            int nearbyZombies = player.m_9236_().m_45976_(
                Zombie.class, player.m_20191_().m_82400_(45.0)).size();
            if (nearbyZombies < 12 && rand.nextFloat() < 0.4f) {
                spawnDaytimeZombies(player);
            }
        }
    }

    // ── Inicio de horda ───────────────────────────────────────────────────────

    private static void startHorde(ServerPlayer player, HordeType type, int currentDay, int difficultyLevel) {
        // Only the target is set here; mobs come later in pulses, so the announcement with
        // ~targetSize goes out before any mob exists.
        int targetSize = computeTargetSize(type, currentDay, difficultyLevel);
        activeHordePlayers.put(player.m_20148_(), new ActiveHorde(type, difficultyLevel, targetSize));

        switch (type) {
            case BLOODMOON -> {
                player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(
                    Component.m_237113_("§4§l¡LUNA DE SANGRE!")));
                player.m_213846_(Component.m_237113_(
                    "§4[CRITICAL ALERT] §cLa horda masiva está aquí (~" + targetSize
                    + " unidades). Protocolo de mutación Nekomata activado."));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 0, false, false));
                player.m_9236_().m_5594_(null, player.m_20183_(),
                    SoundEvents.f_12563_, SoundSource.MASTER, 1.0f, 0.5f);
            }
            case SKIRMISH -> {
                player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(
                    Component.m_237113_("§e§l¡ESCARAMUZA!")));
                player.m_213846_(Component.m_237113_(
                    "§e[NSD Alert] §fActividad hostil detectada. Horda de reconocimiento "
                    + "aproximándose (~" + targetSize + " unidades)."));
                player.m_9236_().m_5594_(null, player.m_20183_(),
                    SoundEvents.f_12598_, SoundSource.MASTER, 1.0f, 0.5f);
            }
            case MINI -> {
                player.m_213846_(Component.m_237113_(
                    "§7[NSD] §fSensores detectan movimiento hostil cerca de tu posición "
                    + "esta noche. (~" + targetSize + " unidades)"));
                player.m_9236_().m_5594_(null, player.m_20183_(),
                    SoundEvents.f_12598_, SoundSource.NEUTRAL, 0.6f, 0.8f);
            }
        }
    }

    /** Calcula el target de mobs para el tipo + nivel de horda. */
    private static int computeTargetSize(HordeType type, int currentDay, int difficultyLevel) {
        return switch (type) {
            // currentDay is not part of this formula, so the raised day from the bloodmoon command
            // does not change the size.
            case BLOODMOON -> Math.min(BLOODMOON_BASE + difficultyLevel * BLOODMOON_PER_LEVEL,
                                       BLOODMOON_MAX);
            case SKIRMISH  -> Math.min(SKIRMISH_BASE + currentDay, SKIRMISH_MAX);
            default        -> Math.min(MINI_HORDE_BASE + currentDay / MINI_HORDE_DAY_DIVISOR,
                                       MINI_HORDE_MAX);
        };
    }

    // ── Selección de tier ZE ──────────────────────────────────────────────────

    private static Tier pickTier(HordeType hordeType, int currentDay) {
        // Blood moon from day 20: HARD at 35 %, otherwise a separate roll gives MEDIUM at 25 %, so
        // overall 35 % HARD, 0.65 × 0.25 = 16.25 % MEDIUM and 48.75 % COMMON. On days 15 to 19
        // only the MEDIUM roll applies.
        return switch (hordeType) {
            case BLOODMOON -> {
                if (currentDay >= ZE_HARD_TIER_DAY && rand.nextFloat() < ZE_HARD_PROBABILITY)
                    yield Tier.HARD;
                if (currentDay >= ZE_MEDIUM_TIER_DAY && rand.nextFloat() < ZE_MEDIUM_PROBABILITY)
                    yield Tier.MEDIUM;
                yield Tier.COMMON;
            }
            case SKIRMISH -> {
                if (currentDay >= ZE_MEDIUM_TIER_DAY && rand.nextFloat() < ZE_MEDIUM_PROBABILITY)
                    yield Tier.MEDIUM;
                yield Tier.COMMON;
            }
            default -> Tier.COMMON; // MINI: solo COMÚN
        };
    }

    // ── Spawn de unidad individual ────────────────────────────────────────────

    private static void spawnHordeUnit(ServerPlayer player, ActiveHorde horde) {
        int remaining = horde.targetSize - horde.spawned;
        if (remaining <= 0) return;

        ServerLevel level = player.m_284548_();
        // The day is read from the level at each pulse, not from the value passed to startHorde,
        // and drives both pickTier and the buffs.
        int currentDay = (int)(level.m_46468_() / 24000L);

        // Pulse sizes are 2–4 for a blood moon, 1–3 for a skirmish and 1–2 for a mini horde,
        // clipped to what remains; with 2 left and a roll of 4, only 2 spawn.
        int basePulse = switch (horde.type) {
            case BLOODMOON -> 2 + rand.nextInt(3);
            case SKIRMISH  -> 1 + rand.nextInt(3);
            case MINI      -> 1 + rand.nextInt(2);
        };
        int toSpawn = Math.min(remaining, basePulse);

        float zeChance = switch (horde.type) {
            case BLOODMOON -> ZE_CHANCE_BLOODMOON;
            case SKIRMISH  -> ZE_CHANCE_SKIRMISH;
            case MINI      -> ZE_CHANCE_MINI;
        };

        for (int i = 0; i < toSpawn; i++) {
            Mob mob = null;

            // Each unit rolls on its own; a third-party attempt that returns null falls through to
            // a vanilla zombie.
            if (ThirdPartyMobRegistry.isAvailable() && rand.nextFloat() < zeChance) {
                Tier tier = pickTier(horde.type, currentDay);
                mob = ThirdPartyHordeSpawner.trySpawn(level, rand, tier);
                // Buffs de horda para el mob ZE recién creado.
                if (mob != null) {
                    ThirdPartyHordeBuffs.applyHordeBuffs(
                        mob, currentDay, tier, horde.difficultyLevel);
                }
            }

            if (mob == null) {
                Zombie zombie = EntityType.f_20501_.m_20615_(level);
                if (zombie != null) {
                    // Vanilla zombies get extra stats only in a blood moon above level 1.
                    if (horde.type == HordeType.BLOODMOON && horde.difficultyLevel > 1)
                        applyZombieStats(zombie, horde.difficultyLevel);
                    mob = zombie;
                }
            }

            // If neither source produced a mob, the slot is skipped without counting, so the
            // shortfall is retried on a later pulse.
            if (mob == null) continue;

            // Every unit from either source is placed 20 to 35 blocks away, given the player via
            // m_6710_, and tagged with m_46467_ plus DEFAULT_ALERT_DURATION_TICKS before m_7967_
            // adds it.
            placeNear(mob, player, level, 20, 35);
            mob.m_6710_(player);
            mob.getPersistentData().m_128356_(HordeAlertGoal.ALERT_UNTIL_TAG,
                level.m_46467_() + HordeAlertGoal.DEFAULT_ALERT_DURATION_TICKS);
            level.m_7967_(mob);
            horde.spawned++;
        }
    }

    // ── Posicionamiento ───────────────────────────────────────────────────────

    private static void placeNear(Mob mob, ServerPlayer player, ServerLevel level,
                                   double minDistance, double maxDistance) {
        // Uses a uniform angle and a distance in [minDistance, maxDistance): with 20 and 35, a
        // roll of 0.5 gives 27.5 blocks, and angle 0 puts the mob that far along +x.
        double angle    = rand.nextDouble() * 2 * Math.PI;
        double distance = minDistance + rand.nextDouble() * (maxDistance - minDistance);
        double x = player.m_20185_() + Math.cos(angle) * distance;
        double z = player.m_20189_() + Math.sin(angle) * distance;
        // Flooring picks the column the mob stands in, for negative coordinates too.
        double y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, (int) Math.floor(x), (int) Math.floor(z));
        // Yaw is random over 0–360 and pitch is 0; y is the MOTION_BLOCKING height of the column.
        mob.m_7678_(x, y, z, rand.nextFloat() * 360.0f, 0.0f);
    }

    // ── Stats escalables por nivel de horda ───────────────────────────────────

    private static void applyZombieStats(Zombie zombie, int difficultyLevel) {
        // Amplifiers scale and cap: f_19600_ gets min(level/2, 4) and f_19596_ gets min(level/3,
        // 2), so level 5 gives 2 and 1; every effect lasts 100000 ticks.
        zombie.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 100000,
            Math.min(difficultyLevel / 2, 4)));
        zombie.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100000,
            Math.min(difficultyLevel / 3, 2)));
        zombie.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 100000, 0));

        if (difficultyLevel >= 4) {
            int resLevel = Math.min((difficultyLevel - 4) / 6, 0);
            zombie.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100000, resLevel));
            // The base value becomes 20 + (level − 3) × 6, so level 4 gives 26 and level 10 gives
            // 62.
            float extraHP = (difficultyLevel - 3) * 6;
            zombie.m_21051_(Attributes.f_22276_)
                   .m_22100_(20.0f + extraHP);
            zombie.m_21153_(zombie.m_21233_());

            // From level 12, the value is 1.0 and f_19598_ is added at amplifier 2. Below that,
            // knockbackRes is 0.1 + 0.04 per level (level 4 gives 0.26, level 11 gives 0.54), so
            // the 0.7 cap is never reached.
            if (difficultyLevel >= 12) {
                zombie.m_21051_(Attributes.f_22278_).m_22100_(1.0);
                zombie.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 100000, 2));
            } else {
                double knockbackRes = Math.min(0.1 + difficultyLevel * 0.04, 0.7);
                zombie.m_21051_(Attributes.f_22278_)
                       .m_22100_(knockbackRes);
            }

            // Thresholds are checked in rising order and each overwrites the last: levels 4–6 keep
            // the first set, and 7, 11 and 15 upgrade it. Only chest, legs and feet are filled.
            Item material = Items.f_42465_, legs = Items.f_42466_, feet = Items.f_42467_;
            if (difficultyLevel >= 7)  { material = Items.f_42469_; legs = Items.f_42470_; feet = Items.f_42471_; }
            if (difficultyLevel >= 11) { material = Items.f_42473_; legs = Items.f_42474_; feet = Items.f_42475_; }
            if (difficultyLevel >= 15) { material = Items.f_42481_; legs = Items.f_42482_; feet = Items.f_42483_; }
            zombie.m_8061_(EquipmentSlot.CHEST,  new ItemStack(material));
            zombie.m_8061_(EquipmentSlot.LEGS,   new ItemStack(legs));
            zombie.m_8061_(EquipmentSlot.FEET,   new ItemStack(feet));
        }

        // Half the zombies get a weapon, picked uniformly from index 0 to min(level/3, 4). Level 2
        // always gets the first entry, level 7 draws from the first three, and level 12 or more
        // can get any of the five.
        if (rand.nextFloat() < 0.5f) {
            Item[] arsenal = {Items.f_42428_, Items.f_42383_, Items.f_42386_,
                              Items.f_42388_, Items.f_42396_};
            int arsenalTier = Math.min(difficultyLevel / 3, arsenal.length - 1);
            zombie.m_8061_(EquipmentSlot.MAINHAND,
                new ItemStack(arsenal[rand.nextInt(arsenalTier + 1)]));
        }

        // Every zombie passed here also gets a ZombieBreakBlockGoal built with the same difficulty
        // level.
        zombie.f_21345_.m_25352_(1, new ZombieBreakBlockGoal(zombie, difficultyLevel));
    }

    // ── Zombis diurnos de agobio ──────────────────────────────────────────────

    private static void spawnDaytimeZombies(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        // 1 to 6 zombies are placed 25 to 40 blocks out and given the player via m_6710_, with no
        // stats, alert tag or horde count.
        int toSpawn = 1 + rand.nextInt(6);
        for (int i = 0; i < toSpawn; i++) {
            Zombie zombie = EntityType.f_20501_.m_20615_(level);
            if (zombie != null) {
                placeNear(zombie, player, level, 25, 40);
                zombie.m_6710_(player);
                level.m_7967_(zombie);
            }
        }
    }
}
