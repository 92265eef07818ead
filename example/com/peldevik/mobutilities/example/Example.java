// Example started by the Fabric Loader stand-in: does the game's part once for each job of the mod and prints what happened.
package com.peldevik.mobutilities.example;

import com.peldevik.mobutilities.block.*;
import com.peldevik.mobutilities.block.entity.*;
import com.peldevik.mobutilities.mixin.BaseSpawnerAccessor;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;

/**
 * Each scenario builds a fresh ServerLevel, usually through place, puts zombies or other entities
 * near ORIGIN, ticks, and prints what changed. No state carries from one scenario to the next
 * except through the level variable being replaced.
 */
public final class Example {
    private static final BlockPos ORIGIN = new BlockPos(0, 64, 0);
    /**
     * The origin block's box grown by 10 on every side, wide enough to find any entity a scenario
     * leaves near the block.
     */
    private static final AABB AROUND = new AABB(ORIGIN).inflate(10);

    public static void main(String[] args) {
        List<Item> tab = new ArrayList<>();
        // Each listener gets tab::add as its output, so whatever it adds lands in tab, in the
        // order the listeners were registered.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS).listeners().forEach(l -> l.modifyOutput(tab::add));
        System.out.println("Functional blocks tab: " + tab);

        ServerLevel level = place(ModBlocks.MOB_FAN.defaultBlockState().setValue(MobFanBlock.FACING, Direction.EAST));
        // x 3.5 is the centre of the block 3 east of the fan's centre at 0.5, so the zombie sits
        // straight in front of the east face.
        Zombie mob = zombie(level, 3.5, 64);
        // A single tick, after which the zombie's velocity is read as the fan's effect.
        level.tick();
        System.out.println("Mob fan facing east: a zombie 3 blocks out now moves " + mob.getDeltaMovement());

        level = place(ModBlocks.MOB_CONVEYOR.defaultBlockState().setValue(MobConveyorBlock.FACING, Direction.NORTH));
        // x 0.3 is 0.2 west of the block's centre line x 0.5, which for a north-facing conveyor is
        // sideways to its run.
        mob = zombie(level, 0.3, 64.375);
        level.tick();
        System.out.println("Mob conveyor facing north: a zombie on it, 0.2 off its centre line, moves " + mob.getDeltaMovement());

        level = place(ModBlocks.MOB_LASER.defaultBlockState().setValue(DirectionalMachineBlock.FACING, Direction.EAST));
        // x 4.5 puts the zombie 4 blocks east, in front of the east-facing laser.
        mob = zombie(level, 4.5, 64);
        level.tick();
        System.out.println("Mob laser facing east: a zombie in the beam has " + mob.getHealth() + " health; beam facets: "
                + level.getEntitiesOfClass(Display.BlockDisplay.class, AROUND).size());

        level = place(ModBlocks.ITEM_XP_COLLECTOR.defaultBlockState().setValue(ItemXpCollectorBlock.FACING, Direction.NORTH));
        level.addFreshEntity(new ItemEntity(level, 0.5, 65.0, 0.5, new ItemStack(Items.DIAMOND, 5)));
        // z -0.5 lies one block north of the collector, which is its front when it faces north.
        level.addFreshEntity(new ItemEntity(level, 0.5, 64.5, -0.5, new ItemStack(Items.ROTTEN_FLESH, 1)));
        // x 1.3 is beside the east side of the block.
        level.addFreshEntity(new ExperienceOrb(level, 1.3, 64.5, 0.5, 7));
        mob = zombie(level, -0.6, 64.1);
        // Both zombies share one spot, so the collector can merge them.
        Zombie other = zombie(level, -0.6, 64.1);
        level.tick();
        // Two ticks run here, not one as in the other scenarios.
        level.tick();
        ItemXpCollectorBlockEntity collector = (ItemXpCollectorBlockEntity) level.getBlockEntity(ORIGIN);
        // Stored XP is read from the saved tag, with 0 if StoredXp is absent. get(0) throws if no
        // item entity is left in AROUND.
        System.out.println("Item & XP collector facing north: took " + collector.getItem(0) + " from its top and "
                + collector.saveWithoutMetadata(null).getIntOr("StoredXp", 0) + " XP from its side, left "
                + level.getEntitiesOfClass(ItemEntity.class, AROUND).get(0).getItem() + " at its front, merged two zombies into one of count "
                + MobStacking.getCount(mob) + " (other removed: " + other.isRemoved() + ")");

        level = place(ModBlocks.SOUND_MUFFLER.defaultBlockState());
        mob = zombie(level, 3.5, 64);
        level.tick();
        System.out.println("Sound muffler: a zombie 3 blocks away is silent: " + mob.isSilent());

        level = place(Blocks.SPAWNER.defaultBlockState());
        // offset(3, 0, 0) puts the extender 3 blocks east of the spawner.
        level.setBlock(ORIGIN.offset(3, 0, 0), ModBlocks.SPAWN_EXTENDER.defaultBlockState(), Block.UPDATE_ALL);
        level.tick();
        // The cast to BaseSpawnerAccessor reaches the spawner's fields through the mixin's
        // accessor methods.
        BaseSpawnerAccessor spawner = (BaseSpawnerAccessor) ((SpawnerBlockEntity) level.getBlockEntity(ORIGIN)).getSpawner();
        System.out.println("Spawner 3 blocks from a spawn extender: spawnCount " + spawner.blades$getSpawnCount()
                + ", maxNearbyEntities " + spawner.blades$getMaxNearbyEntities());

        // No block is placed here; the stacking logic runs on the zombie alone.
        level = new ServerLevel();
        mob = zombie(level, 0.5, 64);
        MobStacking.setCount(mob, 3);
        mob.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_SWORD));
        // The 5-point hit comes first, so the 100-point hit lands on a zombie the printout calls
        // 15 health.
        mob.hurtServer(level, level.damageSources().magic(), 5.0F);
        mob.hurtServer(level, level.damageSources().magic(), 100.0F);
        // getCustomName() must be set by the mod's code by now, or getString() throws.
        System.out.println("Stacked zombie of 3 at 15 health hit for 100: count " + MobStacking.getCount(mob) + ", health " + mob.getHealth()
                + ", name \"" + mob.getCustomName().getString() + "\", dropped " + level.getEntitiesOfClass(ItemEntity.class, AROUND).get(0).getItem()
                + ", still holds " + mob.getItemBySlot(EquipmentSlot.MAINHAND));

        level = place(ModBlocks.MOB_FAN.defaultBlockState());
        ServerPlayer player = new ServerPlayer(level);
        // z 2.5 stands the player 2 blocks south of the fan, which faces north by
        // DirectionalMachineBlock's default state.
        player.setPos(0.5, 64, 2.5);
        level.addFreshEntity(player);
        level.getBlockState(ORIGIN).useWithoutItem(level, player, new BlockHitResult(Vec3.atCenterOf(ORIGIN), Direction.SOUTH, ORIGIN, false));
        // The client wraps the server player, so its game mode can pass button clicks to the
        // server menu and sync data back.
        Minecraft client = new Minecraft(player);
        MobFanBlockEntity fan = (MobFanBlockEntity) level.getBlockEntity(ORIGIN);
        // The client menu is built from the server menu's type and id, so its data slots sync from
        // the server copy.
        MenuScreens.create(player.containerMenu.getType(), client, player.containerMenu.containerId, fan.getDisplayName());
        // Every button labelled "+" is pressed once.
        for (Button button : client.screen.children()) if (button.getMessage().getString().equals("+")) button.onPress();
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        // The graphics object records what the screen draws, and its lines are printed afterwards.
        client.screen.render(graphics, 0, 0, 0.0F);
        // The range is read from the server's block entity, which the button press reached through
        // the game mode.
        System.out.println("Mob fan screen after pressing '+': range " + fan.getFanRange() + "; it draws:");
        graphics.lines().forEach(line -> System.out.println("  " + line));
    }

    /**
     * Each call makes a new level holding just one block at ORIGIN.
     */
    private static ServerLevel place(BlockState state) {
        ServerLevel level = new ServerLevel();
        level.setBlock(ORIGIN, state, Block.UPDATE_ALL);
        return level;
    }

    private static Zombie zombie(ServerLevel level, double x, double y) {
        Zombie zombie = new Zombie(EntityTypes.ZOMBIE, level);
        // z is always 0.5, the centre of the origin block's column on z.
        zombie.setPos(x, y, 0.5);
        level.addFreshEntity(zombie);
        return zombie;
    }
}
