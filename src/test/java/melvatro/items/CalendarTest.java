/*
 * Checks the calendar block's placement and day readout, and the blessing block's cache
 * registration while placed. use() clicks a block and returns the new messages with § formatting
 * pairs stripped. The readout's lines give the world day, the player's own day, the time of day
 * and the blood-moon risk. The blessing test places a block and breaks it, checking BlessingCache
 * at radius 0 each time.
 */
package melvatro.items;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import melvatro.blocks.CalendarBlock;
import melvatro.events.BlessingCache;
import melvatro.init.BlockInit;
import melvatro.init.ItemInit;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

class CalendarTest {
    static final MinecraftServer server = ModLoader.start();
    static final ServerLevel level = server.overworld();

    static List<String> use(ServerPlayer p, BlockPos pos) {
        int n = p.messages.size();
        p.useItemOn(pos, Direction.NORTH);
        return p.messageTexts().subList(n, p.messages.size()).stream().map(s -> s.replaceAll("§.", "")).toList();
    }

    @Test
    void calendarFacesPlayerAndCountsDays() {
        ServerPlayer p = server.join("A");
        p.getInventory().setItem(p.getInventory().selected, new ItemStack(ItemInit.CALENDAR_BLOCK_ITEM.get()));
        // Yaw 90 makes the placed calendar face EAST.
        p.setRot(90, 0);
        BlockPos pos = new BlockPos(0, 64, 5);
        // Clicking the UP face of pos.m_6625_(1) places the block at pos.
        p.useItemOn(pos.m_6625_(1), Direction.UP);
        assertEquals(Direction.EAST, level.m_8055_(pos).m_61143_(CalendarBlock.FACING));
        // Emptying the hand makes the next clicks read the calendar instead of placing another
        // one.
        p.getInventory().setItem(p.getInventory().selected, ItemStack.f_41583_);
        level.setDayTime(1000);
        List<String> m = use(p, pos);
        assertEquals(6, m.size());
        assertTrue(m.get(1).endsWith(": 1") && m.get(2).contains(": 1 ") && m.get(3).contains("Mañana"), m.toString());
        // At day time 1000 (day 1, morning) the readout promises about 4 more safe days.
        assertTrue(m.get(4).contains("Sin riesgo de Luna de Sangre (~4 días más seguros)"));
        assertTrue(p.clientPlayer().messages.isEmpty());
        // 4 × 24000 + 14000 is night on day 5, when a blood moon is possible.
        level.setDayTime(4 * 24000 + 14000);
        m = use(p, pos);
        assertTrue(m.get(1).endsWith(": 5") && m.get(2).contains(": 5 ") && m.get(3).contains("Noche"), m.toString());
        assertTrue(m.get(4).contains("posible ¡esta noche!"));
        m = use(server.join("B"), pos);
        // A player who first uses it on world day 5 sees day 1 of their own. They are still shown
        // about 4 safe days, so the risk follows the player's day.
        assertTrue(m.get(2).contains(": 1  (unido en día mundo 5)") && m.get(4).contains("~4 días"), m.toString());
        level.setDayTime(6 * 24000 + 7000);
        m = use(p, pos);
        // 6 × 24000 + 7000 is the afternoon of day 7, from which the risk applies every night.
        assertTrue(m.get(3).contains("Tarde") && m.get(4).contains("cada noche (día 7"), m.toString());
    }

    @Test
    void blessingRegisteredWhilePlaced() {
        ServerPlayer p = server.join("C");
        p.getInventory().setItem(p.getInventory().selected, new ItemStack(ItemInit.KIRARA_BLESSING_ITEM.get()));
        BlockPos pos = new BlockPos(300, 64, 0);
        p.useItemOn(pos.m_6625_(1), Direction.UP);
        assertTrue(level.m_8055_(pos).m_60713_(BlockInit.KIRARA_BLESSING.get()));
        assertTrue(BlessingCache.isNearby(level, pos, 0));
        level.m_7471_(pos, false);
        assertFalse(BlessingCache.isNearby(level, pos, 0));
    }
}
