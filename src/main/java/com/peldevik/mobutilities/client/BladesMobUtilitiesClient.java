/*
 * Client-side setup that binds each mod menu type to the screen class it opens, so a menu of
 * either type that the server opens shows its matching screen.
 */
package com.peldevik.mobutilities.client;

import com.peldevik.mobutilities.menu.ModMenuTypes;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.gui.screens.MenuScreens;

public class BladesMobUtilitiesClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        MenuScreens.register(ModMenuTypes.ITEM_XP_COLLECTOR, ItemXpCollectorScreen::new);
        MenuScreens.register(ModMenuTypes.MOB_FAN, MobFanScreen::new);
    }
}
