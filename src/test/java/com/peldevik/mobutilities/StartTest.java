/*
 * Checks what the mod leaves behind after boot. It checks which blocks, items, block entity types
 * and menus sit under the mod's namespace. It checks which items the functional blocks tab gets,
 * and in what order. It checks that both menus have a screen constructor. It checks that every
 * item shows its English name plus one more readable line. The registries are read through paths,
 * which keeps only the mod's identifiers and strips them to their paths, so the sets compare with
 * the plain names in BLOCKS.
 */
package com.peldevik.mobutilities;

import static org.junit.jupiter.api.Assertions.*;

import com.peldevik.mobutilities.block.ModBlocks;
import com.peldevik.mobutilities.block.entity.ItemXpCollectorBlockEntity;
import com.peldevik.mobutilities.menu.ModMenuTypes;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import org.junit.jupiter.api.Test;

class StartTest {
    /**
     * All nine block names. Each one must also be an item name, so every block has an item.
     */
    private static final List<String> BLOCKS = List.of("mob_fan", "mob_conveyor", "mob_laser", "item_xp_collector", "spawn_extender",
            "sound_muffler", "muffled_mob_spawn_upgrader", "mob_glass", "mob_kill_window");

    @Test
    void entrypointsRegisterTheModAndItsScreens() {
        assertEquals(Set.copyOf(BLOCKS), paths(BuiltInRegistries.BLOCK));
        assertEquals(Set.copyOf(BLOCKS), paths(BuiltInRegistries.ITEM));
        // Only these five blocks have block entity types. The extender, upgrader, glass and kill
        // window have none.
        assertEquals(Set.of("mob_fan", "mob_conveyor", "mob_laser", "item_xp_collector", "sound_muffler"), paths(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        assertEquals(Set.of("mob_fan", "item_xp_collector"), paths(BuiltInRegistries.MENU));

        List<Item> tab = new ArrayList<>();
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS).listeners().forEach(l -> l.modifyOutput(tab::add));
        // The tab gets eight items in this order. The muffled mob spawn upgrader is not among
        // them, though it is registered.
        assertEquals(List.of(ModBlocks.MOB_FAN.asItem(), ModBlocks.MOB_CONVEYOR.asItem(), ModBlocks.MOB_LASER.asItem(),
                ModBlocks.ITEM_XP_COLLECTOR.asItem(), ModBlocks.SPAWN_EXTENDER.asItem(), ModBlocks.SOUND_MUFFLER.asItem(),
                ModBlocks.MOB_GLASS.asItem(), ModBlocks.MOB_KILL_WINDOW.asItem()), tab);

        // Returns non-null only once the client entrypoint has linked each menu type to a screen.
        assertNotNull(MenuScreens.getConstructor(ModMenuTypes.MOB_FAN));
        assertNotNull(MenuScreens.getConstructor(ModMenuTypes.ITEM_XP_COLLECTOR));
    }

    @Test
    void everyItemShowsItsEnglishNameAndTooltip() {
        for (String name : BLOCKS) {
            Item item = BuiltInRegistries.ITEM.getValue(BladesMobUtilities.id(name));
            List<Component> lines = new ItemStack(item).getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL);
            assertEquals(BuiltInRegistries.BLOCK.getValue(BladesMobUtilities.id(name)).getName().getString(), lines.get(0).getString());
            assertEquals(2, lines.size(), name);
            // Each line must start with a capital and use only word characters, spaces and & , . '
            // -. A key that did not translate, like a lowercase dotted id, fails the match.
            for (Component line : lines) assertTrue(line.getString().matches("[A-Z][\\w &,.'-]+"), line.getString());
        }
        // A block entity built straight from the default state, with no level, still gives the
        // collector's translated name.
        assertEquals("Item & XP Collector", new ItemXpCollectorBlockEntity(Worlds.ORIGIN, ModBlocks.ITEM_XP_COLLECTOR.defaultBlockState()).getDisplayName().getString());
    }

    private static Set<String> paths(Registry<?> registry) {
        Set<String> paths = new HashSet<>();
        // Drops every identifier outside the mod's namespace, so vanilla entries never reach the
        // compared sets.
        for (Identifier id : registry.keySet()) if (id.namespace().equals(BladesMobUtilities.MOD_ID)) paths.add(id.path());
        return paths;
    }
}
