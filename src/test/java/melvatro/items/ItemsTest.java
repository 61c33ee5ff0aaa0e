/*
 * Exercises the mod's items on a started server: spawn eggs used on a block face, foods that clear
 * the infection effect, the creative tab's contents and order, and maximum stack sizes. Each test
 * joins its own player, and the shared hold helper puts a fresh stack into that player's selected
 * hotbar slot before the item is used.
 */
package melvatro.items;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import melvatro.NekomataAlly;
import melvatro.NekomataSoldier;
import melvatro.init.BlockInit;
import melvatro.init.ItemInit;
import melvatro.init.ModEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ItemsTest {
    static final MinecraftServer server = ModLoader.start();
    static final ServerLevel level = server.overworld();

    /**
     * Replaces whatever is in the selected slot, so a stack from an earlier step never carries
     * over into the next use.
     */
    static void hold(ServerPlayer p, Item item, int count) {
        p.getInventory().setItem(p.getInventory().selected, new ItemStack(item, count));
    }

    @Test
    void spawnEggsSpawnTheirMobEvenOnBlessedGround() {
        ServerPlayer p = server.join("A");
        // A blessing block sits nearby to show that it does not stop spawns made with an egg.
        level.m_7731_(new BlockPos(10, 64, 10), BlockInit.KIRARA_BLESSING.get().m_49966_(), 3);
        Item[] eggs = {ItemInit.NEKOMATA_SOLDIER_EGG.get(), ItemInit.NEKOMATA_ALLY_EGG.get()};
        Class<?>[] types = {NekomataSoldier.class, NekomataAlly.class};
        for (int i = 0; i < 2; i++) {
            hold(p, eggs[i], 2);
            // Using the egg on the top face of the block at y 63 must put exactly one mob of the
            // matching type at y 64, directly above, and use up one egg from the stack of two.
            p.useItemOn(new BlockPos(5, 63, 5 + i), Direction.UP);
            Class<?> type = types[i];
            assertEquals(List.of(new BlockPos(5, 64, 5 + i)), level.entities().stream().filter(type::isInstance).map(e -> e.m_20183_()).toList());
            assertEquals(1, p.m_21205_().getCount());
        }
    }

    @Test
    void applesCureInfection() {
        ServerPlayer p = server.join("B");
        // Bread is the control: it leaves the effect in place and sends no message, while each of
        // the other two foods removes it and sends the one neutralised message.
        for (Item food : new Item[] {Items.BREAD, Items.f_42410_, Items.f_42436_}) {
            p.m_7292_(new MobEffectInstance(ModEffects.INFECTED.get(), 600));
            hold(p, food, 1);
            p.finishUsingItem();
            boolean cures = food != Items.BREAD;
            assertEquals(!cures, p.m_21023_(ModEffects.INFECTED.get()));
            assertEquals(cures ? List.of("§aLa infección ha sido neutralizada.") : List.of(), p.messageTexts());
            // Clearing keeps each round's message check independent of the previous food.
            p.messages.clear();
        }
        // With no infection active, finishing the held food must send nothing.
        p.finishUsingItem();
        assertTrue(p.messages.isEmpty());
    }

    @Test
    void creativeTabListsAllItemsInOrder() {
        CreativeModeTab tab = ItemInit.NZ_TAB.get();
        assertEquals("Nekomata Zombie", tab.getDisplayName().getString());
        assertTrue(tab.getIconItem().m_150930_(ItemInit.NUKE_BLOCK_ITEM.get()));
        List<String> names = tab.getDisplayItems().stream().map(Item::toString).toList();
        assertEquals(List.of("nekomata_survival_knife", "solid_hammer", "support_radio", "nekoma01_detonator",
                "airstrike_designator", "cluster_glasses", "raw_uranium", "uranium_ingot", "yellowcake", "enriched_uranium",
                "raw_cobalt", "cobalt_ingot", "cobalt_yellowcake", "cobalt_64", "uranium_ore", "yellowcake_ore", "cobalt_ore",
                "enriched_uranium_block", "radioactive_block", "kirara_blessing", "nuke_block", "nuke_missile", "nuke_part_0",
                "nuke_part_1", "nuke_part_2", "nuke_part_3", "calendar_block", "nekomata_soldier_spawn_egg",
                "nekomata_ally_spawn_egg"), names);
        // Every item registered under the "melvatro" namespace must appear in the tab and the tab
        // may list nothing else; together with the ordered check above, a new item has to be added
        // both to the registry and to this list.
        Set<String> registered = ForgeRegistries.ITEMS.getKeys().stream().filter(k -> k.m_135827_().equals("melvatro"))
                .map(k -> k.getPath()).collect(Collectors.toSet());
        assertEquals(registered, Set.copyOf(names));
    }

    @Test
    void itemsStackAsDeclared() {
        ServerPlayer p = server.join("C");
        for (Item item : new Item[] {ItemInit.SUPPORT_RADIO.get(), ItemInit.AIRSTRIKE_DESIGNATOR.get(), ItemInit.CLUSTER_GLASSES.get(),
                ItemInit.NEKOMA01_DETONATOR.get(), ItemInit.NUKE_MISSILE_ITEM.get(), ItemInit.RAW_URANIUM.get(), ItemInit.URANIUM_ORE_ITEM.get()}) {
            // Emptying every slot first makes slot 0 the place where the new stack lands.
            p.getInventory().items.replaceAll(s -> ItemStack.f_41583_);
            p.m_36356_(new ItemStack(item, 65));
            // A stack of 65 is inserted; items whose name contains "ura", here raw_uranium and the
            // uranium ore item, must leave 64 in slot 0, and every other item must leave 1.
            assertEquals(item.toString().contains("ura") ? 64 : 1, p.getInventory().getItem(0).getCount(), item.toString());
        }
    }
}
