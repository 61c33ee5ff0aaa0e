// Stand-in for the host's Items, for running the mod here.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

public class Items {
    public static final Map<String, Item> VANILLA = new LinkedHashMap<>();
    public static final Item AIR = of("air", 64);
    public static final Item f_42410_ = of("apple", 64);
    public static final Item f_42436_ = of("golden_apple", 64);
    public static final Item f_42416_ = of("iron_ingot", 64);
    public static final Item f_42717_ = of("crossbow", 1);
    public static final Item f_42465_ = of("chainmail_chestplate", 1);
    public static final Item f_42466_ = of("chainmail_leggings", 1);
    public static final Item f_42467_ = of("chainmail_boots", 1);
    public static final Item f_42469_ = of("iron_chestplate", 1);
    public static final Item f_42470_ = of("iron_leggings", 1);
    public static final Item f_42471_ = of("iron_boots", 1);
    public static final Item f_42473_ = of("diamond_chestplate", 1);
    public static final Item f_42474_ = of("diamond_leggings", 1);
    public static final Item f_42475_ = of("diamond_boots", 1);
    public static final Item f_42481_ = of("netherite_chestplate", 1);
    public static final Item f_42482_ = of("netherite_leggings", 1);
    public static final Item f_42483_ = of("netherite_boots", 1);
    public static final Item f_42428_ = of("wooden_axe", 1);
    public static final Item f_42383_ = of("iron_sword", 1);
    public static final Item f_42386_ = of("iron_axe", 1);
    public static final Item f_42388_ = of("diamond_sword", 1);
    public static final Item f_42396_ = of("netherite_axe", 1);
    public static final Item BREAD = of("bread", 64);

    /**
     * Each entry is a plain Item with only a stack size, kept by bare name in VANILLA; in
     * Minecraft the swords, axes, armour and crossbow have their own classes.
     */
    private static Item of(String name, int stack) {
        Item item = new Item(new Item.Properties().m_41487_(stack));
        VANILLA.put(name, item);
        return item;
    }
}
