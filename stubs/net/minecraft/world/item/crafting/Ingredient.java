// Stand-in for the host's Ingredient, for running the mod here.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.item.Item;

public record Ingredient(List<Item> items) {
    public static Ingredient m_43929_(Item... items) { return new Ingredient(List.of(items)); }
}
