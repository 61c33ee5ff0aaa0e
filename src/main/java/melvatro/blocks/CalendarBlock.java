package melvatro.blocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Tactical Calendar — bloque que muestra en el chat:
 *  - Día del mundo actual
 *  - Día personal del jugador (guardado en el NBT persistente del jugador)
 *  - Hora del día con etiqueta
 *  - Estado de la Luna de Sangre (activa con tiempo restante, o días hasta que sea posible)
 *
 * A partir del día personal 5 el calendario avisa de que la Luna de Sangre
 * puede ocurrir esa noche.
 */
public class CalendarBlock extends Block {

    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    // ── Shapes ────────────────────────────────────────────────────────────────
    private static final VoxelShape SHAPE_NORTH = Block.m_49796_(1, 1, 15.5,  15, 15, 16);
    private static final VoxelShape SHAPE_SOUTH = Block.m_49796_(1, 1, 0,     15, 15, 0.5);
    private static final VoxelShape SHAPE_WEST  = Block.m_49796_(15.5, 1, 1,  16, 15, 15);
    private static final VoxelShape SHAPE_EAST  = Block.m_49796_(0, 1, 1,     0.5, 15, 15);

    // ── NBT tags en getPersistentData() del jugador ───────────────────────────
    private static final String NBT_JOIN_DAY     = "nz_join_day";
    private static final String NBT_ALERT_UNTIL  = "nz_alert_until";

    // ── Luna de Sangre ────────────────────────────────────────────────────────
    private static final int BLOODMOON_START_DAY = 5;

    public CalendarBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Nullable @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        return this.m_49966_().m_61124_(FACING, ctx.m_8125_().m_122424_());
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return switch (state.m_61143_(FACING)) {
            case SOUTH -> SHAPE_SOUTH;
            case WEST  -> SHAPE_WEST;
            case EAST  -> SHAPE_EAST;
            default    -> SHAPE_NORTH;
        };
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                     Player player, InteractionHand hand, BlockHitResult hit) {
        if (level.f_46443_) return InteractionResult.SUCCESS;

        // ── Días del mundo (absolutos) ────────────────────────────────────────
        long worldDay = (level.m_46468_() / 24000L) + 1;

        // ── Días jugados en ESTE mundo ────────────────────────────────────────
        // nz_join_day se guarda la primera vez que el jugador usa el calendario.
        CompoundTag pData = player.getPersistentData();
        // Written only once, so the join day never moves on later uses.
        if (!pData.m_128441_(NBT_JOIN_DAY)) {
            // Marca el día en que el jugador vio el calendario por primera vez.
            // Esto es "día 1" del jugador.
            // Lo guardamos como (worldDay - 1) para que "te has unido hoy" = día 1.
            pData.m_128356_(NBT_JOIN_DAY, worldDay - 1);
        }
        long joinWorldDay = pData.m_128454_(NBT_JOIN_DAY);
        long myDay = worldDay - joinWorldDay; // 1-based days in this world

        // Clamp a mínimo 1 por seguridad
        if (myDay < 1) myDay = 1;

        // ── Hora del día ──────────────────────────────────────────────────────
        long dayTick = level.m_46468_() % 24000L;
        String timePhase;
        if      (dayTick < 6000L)  timePhase = "§eAmanecer / Mañana ☀";
        else if (dayTick < 12000L) timePhase = "§6Tarde 🌅";
        else if (dayTick < 13000L) timePhase = "§7Atardecer 🌆";
        else                       timePhase = "§4Noche ☽";

        // ── Estado de la Luna de Sangre ───────────────────────────────────────
        long gameTick   = level.m_46467_();
        long alertUntil = pData.m_128454_(NBT_ALERT_UNTIL);
        String bloodMoonLine;

        if (alertUntil > gameTick) {
            // Luna de Sangre activamente en este momento
            long ticksLeft   = alertUntil - gameTick;
            // 20 ticks per second. Example: 2500 ticks left gives 125 s, shown as ~2m 5s.
            long secondsLeft = ticksLeft / 20L;
            long minutesLeft = secondsLeft / 60L;
            long secsRem     = secondsLeft % 60L;
            bloodMoonLine = String.format(
                    "§c§l⚠ ¡LUNA DE SANGRE ACTIVA! §r§cTermina en §e~%dm %ds",
                    minutesLeft, secsRem);
        } else if (myDay < BLOODMOON_START_DAY) {
            // Todavía no ha llegado al día mínimo → no puede salir
            long safe = BLOODMOON_START_DAY - myDay;
            bloodMoonLine = "§a✔ Sin riesgo de Luna de Sangre (~" + safe + " días más seguros)";
        } else {
            // Está en o después del día 5 → puede ocurrir esta noche
            long nightsSincePossible = myDay - BLOODMOON_START_DAY;
            // Zero means today is exactly personal day 5.
            if (nightsSincePossible == 0) {
                bloodMoonLine = "§6⚠ Luna de Sangre posible §c¡esta noche! §7(~5% probabilidad)";
            } else {
                bloodMoonLine = "§6⚠ Luna de Sangre posible §ccada noche §7(día " +
                        myDay + " — sin garantía de cuándo)";
            }
        }

        // ── Mostrar en chat ───────────────────────────────────────────────────
        player.m_213846_(Component.m_237113_("§6╔══ §bNSD §6Tactical Calendar §6══╗"));
        player.m_213846_(Component.m_237113_("§7  Día del mundo  : §f" + worldDay));
        player.m_213846_(Component.m_237113_("§7  Tu día personal: §b" + myDay +
                "  §8(unido en día mundo " + (joinWorldDay + 1) + ")"));
        player.m_213846_(Component.m_237113_("§7  Hora           : " + timePhase));
        player.m_213846_(Component.m_237113_("§7  Luna de Sangre : " + bloodMoonLine));
        player.m_213846_(Component.m_237113_("\u00a76\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u255d"));

        return InteractionResult.SUCCESS;
    }
}
