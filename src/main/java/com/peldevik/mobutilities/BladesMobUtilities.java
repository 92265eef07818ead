/*
 * Mod entry point: at startup it registers blocks, block entities and menu types, and it builds
 * ids in the mod's namespace.
 */
package com.peldevik.mobutilities;

import com.peldevik.mobutilities.block.ModBlocks;
import com.peldevik.mobutilities.block.entity.ModBlockEntities;
import com.peldevik.mobutilities.menu.ModMenuTypes;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

public class BladesMobUtilities implements ModInitializer {
    public static final String MOD_ID = "bladesmobutilities";

    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        // Each call first loads its class, so that class's static registrations run here, with the
        // blocks first.
        ModBlocks.initialize();
        ModBlockEntities.initialize();
        ModMenuTypes.initialize();
    }
}
