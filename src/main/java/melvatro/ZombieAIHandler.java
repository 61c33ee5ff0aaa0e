package melvatro;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import melvatro.ai.HordeAlertGoal;
import melvatro.init.ModEffects;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "melvatro", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ZombieAIHandler {

    // ---- Tuning constants ----
    /** How long (in ticks) a mob stays alerted after hearing a gun shot. */
    static final int ALERT_DURATION_TICKS = 100; // 5 seconds

    /** Radius in blocks within which mobs "hear" a gun shot. */
    static final double HEARING_RADIUS = 50.0;

    /** Radius in blocks within which an attacked mob spreads the alert. */
    static final double PANIC_SPREAD_RADIUS = 30.0;

    // Intervalo en ticks entre comprobaciones de atasco
    private static final int STUCK_CHECK_INTERVAL = 20;

    // Umbral de velocidad cuadrada: por debajo de esto = quieto
    private static final double MIN_MOVE_DIST_SQ = 0.04;

    // Multiplicador de velocidad aplicado como vector cuando el zombie está quieto y tiene target
    private static final double UNSTUCK_SPRINT_SPEED = 1.8;

    // Probabilidad del 60% de saltar cuando el zombie está atascado
    private static final double UNSTUCK_JUMP_CHANCE = 0.6;

    // Compatibility: Zombie Extreme namespace
    private static final String ZE_NAMESPACE = "zombie_extreme";
    // Compatibility: SuperBWarfare namespace
    private static final String SBW_NAMESPACE = "superbwarfare";

    // Mobs that already carry a HordeAlertGoal, held weakly in memory: goals are not saved, so a mob
    // loaded from disk is a new object without one.
    private static final Set<Mob> ALERT_GOAL_MOBS = Collections.newSetFromMap(new WeakHashMap<>());

    // -----------------------------------------------------------------------
    // Detect gunshots and alert all hostile mobs within hearing range
    // -----------------------------------------------------------------------
    @SubscribeEvent
    public static void onProjectileFired(EntityJoinLevelEvent event) {
        Level level = event.getLevel();
        if (level.f_46443_)
            return; // server only

        Entity entity = event.getEntity();
        if (!(entity instanceof Projectile projectile))
            return;

        // Check if shooter is a player
        Entity shooter = projectile.m_19749_();
        if (!(shooter instanceof Player player))
            return;

        // Absolute game time at which the alert expires, 100 ticks from now.
        long alertUntil = level.m_46467_() + ALERT_DURATION_TICKS;
        // The inflated box is a cube reaching 50 blocks from the player's bounds on every axis,
        // not a sphere, so corners reach further.
        AABB hearingBox = player.m_20191_().m_82400_(HEARING_RADIUS);

        // Every player projectile entering the world triggers this, not only gunshots.
        List<Mob> nearby = level.m_6443_(Mob.class, hearingBox,
                mob -> isHostileMob(mob) && !(mob instanceof NekomataSoldier) && !(mob instanceof NekomataAlly));

        for (Mob mob : nearby) {
            alertMob(mob, player, alertUntil);
        }
    }

    // -----------------------------------------------------------------------
    // When a hostile mob takes damage from a player, panic nearby mobs too
    // -----------------------------------------------------------------------
    @SubscribeEvent
    public static void onHostileMobHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Mob mob))
            return;
        if (!isHostileMob(mob))
            return;

        DamageSource source = event.getSource();
        // Only damage traceable to a player spreads panic; other damage is ignored.
        Player attacker = resolvePlayerAttacker(source);
        if (attacker == null)
            return;

        Level level = mob.m_9236_();
        long alertUntil = level.m_46467_() + ALERT_DURATION_TICKS;

        // Panic the mob that was hit
        AABB panicBox = mob.m_20191_().m_82400_(PANIC_SPREAD_RADIUS);
        alertMob(mob, attacker, alertUntil);

        // Spread alert to all nearby hostiles
        List<Mob> nearby = level.m_6443_(Mob.class, panicBox,
                m -> isHostileMob(m) && !(m instanceof NekomataSoldier) && !(m instanceof NekomataAlly));
        for (Mob nearbyMob : nearby) {
            alertMob(nearbyMob, attacker, alertUntil);
        }
    }

    // -----------------------------------------------------------------------
    // Zombies within reach of their target cause Bleeding and Infection
    // -----------------------------------------------------------------------
    @SubscribeEvent
    public static void onZombieHit(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Zombie zombie)) return;
        if (!(zombie.m_5448_() instanceof Player target)) return;
        if (!zombie.m_6084_()) return;

        // Only within 2 blocks (squared distance)
        if (zombie.m_20280_(target) > 4.0) return;

        // Wounded zombies cause heavier and more frequent bleeding
        float healthPercent = zombie.m_21223_() / zombie.m_21233_();
        // Truncated to a whole level from 1 to 3. At 50% health, 3 * 0.5 = 1.5 gives 1; only near
        // 0 health does it reach 3.
        float bleedSeverity = (int) Math.max(1.0F, 3.0F * (1.0F - healthPercent));
        // Chance rises from 0.15 at full health to 0.45 at zero, and it is rolled on every tick
        // while in reach.
        float bleedChance = 0.15F + (1.0F - healthPercent) * 0.3F;

        if (zombie.m_217043_().m_188501_() < bleedChance) {
            target.m_7292_(new MobEffectInstance(ModEffects.BLEEDING.get(),
                    (int) (200.0F * bleedSeverity), (int) bleedSeverity));
            if (target instanceof ServerPlayer sp) {
                sp.m_213846_(Component.m_237113_("§cUn desgarre profundo! Estás perdiendo sangre..."));
            }
        }

        // Infection is applied only when absent, so a running timer is never refreshed. There is a
        // 10% roll per tick.
        if (!target.m_21023_(ModEffects.INFECTED.get()) && zombie.m_217043_().m_188501_() < 0.1F) {
            target.m_7292_(new MobEffectInstance(ModEffects.INFECTED.get(), 3600));
            if (target instanceof ServerPlayer sp) {
                sp.m_213846_(Component.m_237113_("§2Has sido infectado..."));
            }
        }
    }

    @SubscribeEvent
    public static void onZombieTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Zombie zombie)) return;
        Level level = zombie.m_9236_();
        if (level.f_46443_) return;
        if (!zombie.m_6084_()) return;

        // We use a small cooldown to avoid spamming the check every tick
        if (zombie.f_19797_ % STUCK_CHECK_INTERVAL != 0) return;

        Player nearestPlayer = level.m_45930_(zombie, 48.0);
        if (nearestPlayer == null) return;

        // --- AI DE BUSQUEDA ACTIVA (PHYSICS BOOST) ---
        // Detectar si el zombie está realmente quieto vs "lagueando" con movimientos mínimos
        Vec3 motion = zombie.m_20184_();
        // Only horizontal speed is measured, so falling or jumping does not count as moving. 0.04
        // squared equals 0.2 blocks per tick.
        double motionSq = motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_;
        boolean isCurrentlyOnGround = zombie.m_20096_();
        boolean hasTarget = zombie.m_5448_() != null;

        if (hasTarget && isCurrentlyOnGround && motionSq < MIN_MOVE_DIST_SQ) {
            // El zombie de verdad está quieto! FORZAR MOVIMIENTO y rodear.
            Vec3 toTarget = zombie.m_5448_().m_20182_().m_82546_(zombie.m_20182_()).m_82541_();
            
            // Generar un ángulo ligeramente aleatorio para flanquear
            double angleOffset = (zombie.m_217043_().m_188500_() - 0.5) * Math.PI; // Entre -90° y 90° de la dirección original.
            
            // Calcular el vector rodeado con rotación en Y. 
            // x' = x*cos(a) - z*sin(a)
            // z' = x*sin(a) + z*cos(a)
            double orbX = toTarget.f_82479_ * Math.cos(angleOffset) - toTarget.f_82481_ * Math.sin(angleOffset);
            double orbZ = toTarget.f_82479_ * Math.sin(angleOffset) + toTarget.f_82481_ * Math.cos(angleOffset);
            
            // Inducir velocidad directamente
            zombie.m_20334_(orbX * UNSTUCK_SPRINT_SPEED * 0.2, zombie.m_20184_().f_82480_, orbZ * UNSTUCK_SPRINT_SPEED * 0.2);
            
            // Saltar de forma semialeatoria para salir del atasco
            if (zombie.m_217043_().m_188500_() < UNSTUCK_JUMP_CHANCE) {
                // Sets an upward speed of 0.42, roughly a normal jump, while keeping the
                // horizontal push just set.
                zombie.m_20334_(zombie.m_20184_().f_82479_, 0.42, zombie.m_20184_().f_82481_);
            }
            // Notificar al navegador que estamos forzando una ruta
            if (zombie.m_21573_() != null) {
                zombie.m_21573_().m_5624_(zombie.m_5448_(), 1.4);
            }
        } else if (hasTarget && motionSq > MIN_MOVE_DIST_SQ) {
            // Está en movimiento. Aseguramos que se mantenga el impulso hacia su objetivo leve ("Boost de Navegación")
            double dist = zombie.m_20270_(zombie.m_5448_());
            // The boost applies only between 2 and 16 blocks; closer than that, the attack range
            // is left alone.
            if (dist < 16.0 && dist > 2.0) {
                Vec3 toTarget = zombie.m_5448_().m_20182_().m_82546_(zombie.m_20182_()).m_82541_();
                // The boost falls off linearly: at 8 blocks it is 0.08 * 0.5 = 0.04, and at 16
                // blocks it is 0.
                double speedBoost = 0.08 * (1.0 - (dist / 16.0));
                
                zombie.m_20334_(
                    zombie.m_20184_().f_82479_ + toTarget.f_82479_ * speedBoost,
                    zombie.m_20184_().f_82480_,
                    zombie.m_20184_().f_82481_ + toTarget.f_82481_ * speedBoost
                );
            }
        }

        // --- AI DE ROMPER PUERTAS Y OBSTÁCULOS ---
        // Solo si el zombie no lleva pasajeros ni va montado
        if (zombie.m_20197_().isEmpty() && !zombie.m_20159_()) {
            // Buscar entidades colisionadoras sin dañar a otros zombies o a si mismo
            List<Entity> obstacles = zombie.m_9236_().m_6249_(zombie, zombie.m_20191_().m_82400_(0.25), e -> e != zombie && !(e instanceof Zombie));
            if (!obstacles.isEmpty()) {
                // Balancear el brazo visualmente para diversión ("Rage Break")
                zombie.m_6674_(InteractionHand.MAIN_HAND);
                // Cada obstáculo recibe daño de ataque de mob del zombie
                for (Entity obstacle : obstacles) obstacle.m_6469_(zombie.m_269291_().m_269333_(zombie), 2.0F);
            }
        }
    }



    // -----------------------------------------------------------------------
    // When any new hostile mob spawns, inject the HordeAlertGoal
    // -----------------------------------------------------------------------
    @SubscribeEvent
    public static void onHostileMobJoin(EntityJoinLevelEvent event) {
        if (!(event.getEntity() instanceof Mob mob))
            return;
        if (event.getLevel().f_46443_)
            return; // server only
        if (!isHostileMob(mob))
            return;

        ensureAlertGoal(mob);
    }

    // -----------------------------------------------------------------------
    // Cure infection when eating an Apple or Golden Apple
    // -----------------------------------------------------------------------
    @SubscribeEvent
    public static void onEatApple(LivingEntityUseItemEvent.Finish event) {
        ItemStack stack = event.getItem();
        if (stack.m_150930_(Items.f_42410_) || stack.m_150930_(Items.f_42436_)) {
            if (event.getEntity().m_21023_(ModEffects.INFECTED.get())) {
                event.getEntity().m_21195_(ModEffects.INFECTED.get());
                if (event.getEntity() instanceof ServerPlayer sp) {
                    sp.m_213846_(Component.m_237113_("§aLa infección ha sido neutralizada."));
                }
            }
        }
    }

    // -----------------------------------------------------------------------
    // Helpers
    // -----------------------------------------------------------------------

    /**
     * Attach HordeAlertGoal to a mob if it isn't already there.
     * This is idempotent — it checks ALERT_GOAL_MOBS before adding.
     */
    private static void ensureAlertGoal(Mob mob) {
        // The set ensures a mob gets only one HordeAlertGoal, however many times it joins a level.
        if (ALERT_GOAL_MOBS.contains(mob))
            return; // already processed

        // Only add to mobs that use the vanilla goal system as hostile
        if (mob instanceof Enemy
                || entityNamespace(mob).equals(ZE_NAMESPACE)
                || entityNamespace(mob).equals(SBW_NAMESPACE)) {
            // Priority 0 runs the goal ahead of the mob's other goals.
            mob.f_21345_.m_25352_(0, new HordeAlertGoal(mob));
            ALERT_GOAL_MOBS.add(mob);
        }
    }

    /** Alert a single mob: set NBT timer and target so the goal activates immediately. */
    private static void alertMob(Mob mob, Player target, long alertUntil) {
        // The expiry is stored in persistent data for HordeAlertGoal to read; a later alert
        // overwrites an earlier one.
        mob.getPersistentData().m_128356_(HordeAlertGoal.ALERT_UNTIL_TAG, alertUntil);
        mob.m_6710_(target); // immediate retarget for responsive feel
        if (mob.m_21573_() != null) {
            // Speed multiplier 1.4 is the same as in the unstuck path.
            mob.m_21573_().m_5624_(target, 1.4); // walk faster when alerted immediately
        }
    }

    /** Returns true if the mob belongs to a hostile category we care about. */
    private static boolean isHostileMob(Mob mob) {
        // Excluimos explícitamente a nuestros propios soldados y aliados (bidireccional)
        if (mob instanceof NekomataSoldier || mob instanceof NekomataAlly) return false;
        if (mob instanceof Enemy)
            return true;
        String ns = entityNamespace(mob);
        return ZE_NAMESPACE.equals(ns) || SBW_NAMESPACE.equals(ns);
    }

    private static String entityNamespace(Mob mob) {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_());
        // An unregistered type yields "", which matches neither namespace, so the mob is not
        // counted as hostile.
        return key != null ? key.m_135827_() : "";
    }

    /**
     * Walks the DamageSource chain to find if the original attacker was a Player.
     */
    private static Player resolvePlayerAttacker(DamageSource source) {
        Entity direct = source.m_7640_(); // immediate attacker (e.g. bullet, player)
        Entity indirect = source.m_7639_(); // indirect (e.g. shooter behind a bullet)

        // The direct entity is checked before the indirect one, so a player hitting in melee wins
        // over any credited owner.
        if (direct instanceof Player p)
            return p;
        if (indirect instanceof Player p)
            return p;

        // Projectile chain
        if (direct instanceof Projectile proj) {
            Entity owner = proj.m_19749_();
            if (owner instanceof Player p)
                return p;
        }
        return null;
    }
}
