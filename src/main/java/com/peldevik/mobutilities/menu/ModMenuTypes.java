/*
 * Registers the two mod menu types in the built-in menu registry when the class loads, each built
 * from its menu's client-side constructor.
 */
package com.peldevik.mobutilities.menu;

import com.peldevik.mobutilities.BladesMobUtilities;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class ModMenuTypes {
    public static final MenuType<MobFanMenu> MOB_FAN = register("mob_fan", MobFanMenu::new);
    public static final MenuType<ItemXpCollectorMenu> ITEM_XP_COLLECTOR = register("item_xp_collector", ItemXpCollectorMenu::new);

    private static <T extends AbstractContainerMenu> MenuType<T> register(String name, MenuType.MenuSupplier<T> factory) {
        // Each type is registered under the mod's namespace with an empty feature flag set, so
        // neither menu depends on any feature flag.
        return Registry.register(BuiltInRegistries.MENU, BladesMobUtilities.id(name), new MenuType<>(factory, FeatureFlagSet.of()));
    }

    /**
     * Calling this loads the class, which runs the static registrations above; the method has no
     * body of its own.
     */
    public static void initialize() {
    }
}
