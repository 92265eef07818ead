/*
 * Drives the mod's two screens end to end in the stub world. A server player uses the block at
 * ORIGIN, and the menu the server opens is wrapped in a client screen. The tests then press
 * buttons by their label and render into a recording graphics object whose lines are matched
 * exactly. The collector test covers shift-click moves, the stored-XP readout and the Collect XP
 * drop, and the fan test covers the range buttons with their drawn segments and label.
 */
package com.peldevik.mobutilities.menu;

import static com.peldevik.mobutilities.Worlds.*;
import static org.junit.jupiter.api.Assertions.*;

import com.peldevik.mobutilities.block.ItemXpCollectorBlock;
import com.peldevik.mobutilities.block.ModBlocks;
import com.peldevik.mobutilities.block.entity.MobFanBlockEntity;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class MenusTest {
    /**
     * Set by open and read by each test afterwards; JUnit builds a new test instance per method by
     * default, so one test's player never reaches another.
     */
    private ServerPlayer player;

    @Test
    void collectorMenuMovesStacksAndCollectXpDropsTheStore() {
        ServerLevel level = levelWith(ModBlocks.ITEM_XP_COLLECTOR, ItemXpCollectorBlock.FACING, Direction.EAST);
        CompoundTag stored = new CompoundTag();
        stored.putInt("StoredXp", 2500);
        // Loading this tag before the menu opens seeds the store with 2500 XP, the figure the
        // readout and the orb are later checked against.
        level.getBlockEntity(ORIGIN).loadWithComponents(stored);
        Minecraft client = open(level);
        ItemXpCollectorMenu menu = (ItemXpCollectorMenu) player.containerMenu;
        // Menu index 89, the last slot, is the one that mirrors player inventory slot 8, as the
        // back-move below shows.
        assertEquals(90, menu.slots.size());

        Container collector = (Container) level.getBlockEntity(ORIGIN);
        collector.setItem(0, new ItemStack(Items.DIAMOND, 20));
        // Shift-moving collector slot 0 sends all 20 diamonds into the player's inventory, where
        // they land in slot 8, and leaves the source slot empty.
        menu.quickMoveStack(player, 0);
        assertTrue(collector.getItem(0).isEmpty());
        assertEquals(20, player.getInventory().getItem(8).getCount());
        // Moving menu slot 89 back returns the whole stack of 20 to collector slot 0.
        menu.quickMoveStack(player, 89);
        assertEquals(20, collector.getItem(0).getCount());

        List<String> drawn = draw(client);
        assertTrue(drawn.contains("fill 108,122 to 116,147 #FF7FFF00"), drawn::toString); // fills 26 px up from the bar's bottom at y 148
        assertTrue(drawn.contains("text \"2500\" at 51,62 #FFE8E8E8"), drawn::toString);
        // Collect XP empties the whole store into the world as a single orb worth the full 2500,
        // and the readout then falls to 0.
        press(client, "Collect XP");
        List<ExperienceOrb> orbs = level.getEntitiesOfClass(ExperienceOrb.class, new AABB(ORIGIN).inflate(2));
        assertEquals(1, orbs.size());
        assertEquals(2500, orbs.get(0).getValue());
        // The orb's x is pinned to 1.35 within 1e-9, so any change to where the collector spawns
        // its orb fails here.
        assertEquals(1.35, orbs.get(0).getX(), 1e-9);
        assertTrue(draw(client).contains("text \"0\" at 51,62 #FFE8E8E8"));
    }

    @Test
    void fanScreenButtonsStepTheRangeWithinOneToTen() {
        ServerLevel level = levelWith(ModBlocks.MOB_FAN, null, null);
        MobFanBlockEntity fan = (MobFanBlockEntity) level.getBlockEntity(ORIGIN);
        Minecraft client = open(level);
        // One press on a fresh fan gives 9, so a new fan starts at range 8.
        press(client, "+");
        assertEquals(9, fan.getFanRange());
        press(client, "+");
        // Two more presses would reach 11, but the range stops at 10, the upper bound.
        press(client, "+");
        assertEquals(10, fan.getFanRange());
        List<String> drawn = draw(client);
        // Each lit range segment is drawn in one colour, so the count of those lines equals the
        // range: 10 here and 1 below.
        assertEquals(10, lit(drawn));
        // Only the start of the line is matched, so the label's position and colour are not part
        // of this check.
        assertTrue(drawn.stream().anyMatch(line -> line.startsWith("text \"10 Blocks\"")), drawn::toString);

        // Setting 2 directly puts the range one step above the floor, so the second press shows
        // that it cannot go under 1.
        fan.setFanRange(2);
        press(client, "-");
        press(client, "-");
        assertEquals(1, fan.getFanRange());
        drawn = draw(client);
        assertEquals(1, lit(drawn));
        // At 1 the label is singular: 1 Block, not 1 Blocks.
        assertTrue(drawn.stream().anyMatch(line -> line.startsWith("text \"1 Block\"")), drawn::toString);
    }

    /** Uses the block at ORIGIN as a player beside it, then opens the client screen for the menu the server opened. */
    private Minecraft open(ServerLevel level) {
        player = new ServerPlayer(level);
        player.setPos(0.5, 64, 2.5);
        level.addFreshEntity(player);
        // The hit aims at the block centre on its south face, and using the block without an item
        // makes the server set the player's containerMenu.
        level.getBlockState(ORIGIN).useWithoutItem(level, player, new BlockHitResult(Vec3.atCenterOf(ORIGIN), Direction.SOUTH, ORIGIN, false));
        Minecraft client = new Minecraft(player);
        // The client screen is built from the type, container id and title of the menu the server
        // just opened; press and draw then reach it through client.screen.
        MenuScreens.create(player.containerMenu.getType(), client, player.containerMenu.containerId, ((MenuProvider) level.getBlockEntity(ORIGIN)).getDisplayName());
        return client;
    }

    private static void press(Minecraft client, String label) {
        // Every child button whose label equals the text exactly is pressed; if none matches,
        // nothing happens, so the asserts that follow catch a renamed label.
        for (Button button : client.screen.children()) if (button.getMessage().getString().equals(label)) button.onPress();
    }

    private static List<String> draw(Minecraft client) {
        // A new recorder per call keeps the lines of earlier draws out of each result; the mouse
        // sits at 0,0 with partial tick 0.
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        client.screen.render(graphics, 0, 0, 0.0F);
        return graphics.lines();
    }

    private static long lit(List<String> drawn) {
        // Counts only lines ending in the segment colour, so any other element drawn in that
        // colour would raise the count.
        return drawn.stream().filter(line -> line.endsWith("#FFB9BEC4")).count();
    }
}
