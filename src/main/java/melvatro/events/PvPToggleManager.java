package melvatro.events;

import java.util.Random;

import melvatro.init.ModSounds;
import melvatro.network.ModMessages;
import melvatro.network.PacketPvPToggleFX;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkDirection;

/**
 * Global PvP ON/OFF cycle.
 * <p>
 * PvP stays ACTIVE for 40 minutes, then INACTIVE for a randomly chosen
 * 15, 30, 45 or 60 minutes. While INACTIVE, player-versus-player damage
 * is blocked.
 * <p>
 * Only the OVERWORLD drives the cycle, applied to all worlds and players.
 */
@Mod.EventBusSubscriber(modid = "melvatro", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PvPToggleManager {

    /** 40 minutes at 20 ticks/sec = 48000 ticks. */
    private static final int ACTIVE_DURATION_TICKS = 40 * 60 * 20;
    /** Inactive timer (in minutes) is chosen randomly from this set. */
    private static final int[] INACTIVE_OPTIONS_MINUTES = {15, 30, 45, 60};
    /**
     * One shared generator for the whole server; only used to pick the next inactive duration.
     */
    private static final Random RNG = new Random();

    /**
     * Static state is not saved with the world, so every server start begins with PvP active and a
     * full 40-minute timer.
     */
    private static boolean pvpActive = true;
    private static int ticksUntilToggle = ACTIVE_DURATION_TICKS;
    /**
     * Guards the first overworld tick so the timer is reset once per JVM, not once per world load.
     */
    private static boolean initialized = false;

    /**
     * Read by the attack handler and usable by other code; reflects the overworld cycle for every
     * dimension.
     */
    public static boolean isPvPActive() {
        return pvpActive;
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // END phase only, so the counter moves once per tick instead of twice.
        if (event.phase != TickEvent.Phase.END) return;
        // Client levels also fire tick events; only the server owns the cycle.
        if (!(event.level instanceof ServerLevel level)) return;
        // Only the overworld counts down, so extra dimensions do not speed the timer up.
        if (level.m_46472_() != Level.f_46428_) return;

        if (!initialized) {
            initialized = true;
            ticksUntilToggle = ACTIVE_DURATION_TICKS;
        }

        // Decrement before the check: a timer of 48000 flips exactly on the 48000th overworld
        // tick.
        ticksUntilToggle--;
        if (ticksUntilToggle > 0) return;

        // The flag flips before broadcast, so the packet and message carry the new state.
        pvpActive = !pvpActive;
        if (pvpActive) {
            ticksUntilToggle = ACTIVE_DURATION_TICKS;
            broadcast(level,
                    Component.m_237113_("§c§l[PVP] §fEl PvP está §a§lACTIVO§f durante los próximos 40 minutos. ¡Cuídate la espalda!"),
                    ModSounds.PVP_ACTIVATED.get());
        } else {
            // Each of the four options is equally likely, giving 25% chance each.
            int minutes = INACTIVE_OPTIONS_MINUTES[RNG.nextInt(INACTIVE_OPTIONS_MINUTES.length)];
            // Minutes to ticks, e.g. 45 * 60 * 20 = 54000 ticks.
            ticksUntilToggle = minutes * 60 * 20;
            broadcast(level,
                    Component.m_237113_("§b§l[PVP] §fEl PvP está §7§lDESACTIVADO§f por " + minutes + " minutos. Armas y golpes entre jugadores no hacen daño."),
                    ModSounds.PVP_DEACTIVATED.get());
        }
    }

    /**
     * Sends to every online player on the server, not just those in the overworld, since the cycle
     * is global.
     */
    private static void broadcast(ServerLevel level, Component message, SoundEvent sound) {
        for (ServerPlayer player : level.m_7654_().m_6846_().m_11314_()) {
            player.m_213846_(message);
            // The sound plays at each player's position in the player's own level; with one call
            // per player, players standing close together hear it several times.
            player.m_9236_().m_5594_(null, player.m_20183_(), sound, SoundSource.MASTER, 1.5f, 1.0f);
            // The client effect packet is sent after the chat message and sound for each player,
            // using the already-toggled flag.
            ModMessages.INSTANCE.sendTo(new PacketPvPToggleFX(pvpActive),
                    player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
        }
    }

    /**
     * Global PvP gate: while PvP is inactive, cancel any attack on a player
     * whose source entity is another player.
     */
    @SubscribeEvent
    public static void onAttack(LivingAttackEvent event) {
        // Only blocks damage while inactive; when active, every attack passes through untouched.
        if (pvpActive) return;
        // Only player victims are protected; players can still hit mobs and allies.
        if (!(event.getEntity() instanceof Player)) return;
        // Uses the causing entity rather than the direct one, so projectiles shot by a player are
        // also cancelled.
        Entity source = event.getSource().m_7639_();
        if (source instanceof Player) {
            event.setCanceled(true);
        }
    }
}
