/*
 * Registers the two nuke menu types through a Forge deferred register. IForgeMenuType.create needs
 * each menu class to have a constructor taking a window id, the player inventory and a packet
 * buffer, which the client uses to rebuild the menu from data the server sends.
 */
package melvatro.init;

import melvatro.world.inventory.NukeArmingMenu;
import melvatro.world.inventory.NukeMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MenuInit {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "melvatro");

    public static final RegistryObject<MenuType<NukeMenu>> NUKE_MENU = MENUS.register("nuke_menu", () ->
        IForgeMenuType.create(NukeMenu::new)
    );

    public static final RegistryObject<MenuType<NukeArmingMenu>> NUKE_ARMING_MENU = MENUS.register("nuke_arming_menu", () ->
        IForgeMenuType.create(NukeArmingMenu::new)
    );
}
