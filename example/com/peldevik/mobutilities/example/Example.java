// Example started by the Fabric Loader stand-in: does the game's part once for each job of the mod and prints what happened.
package com.peldevik.mobutilities.example;

import java.util.ArrayList;
import java.util.List;

import com.peldevik.mobutilities.block.DirectionalMachineBlock;
import com.peldevik.mobutilities.block.ItemXpCollectorBlock;
import com.peldevik.mobutilities.block.MobConveyorBlock;
import com.peldevik.mobutilities.block.ModBlocks;
import com.peldevik.mobutilities.block.entity.MobFanBlockEntity;
import com.peldevik.mobutilities.block.entity.MobStacking;
import com.peldevik.mobutilities.mixin.BaseSpawnerAccessor;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class Example {
    private static final BlockPos ORIGIN = new BlockPos(0, 64, 0);

    public static void main(String[] args) {
        List<Item> tab = new ArrayList<>();
        for (CreativeModeTabEvents.ModifyOutput listener : CreativeModeTabEvents.modifyOutputEvent(net.minecraft.world.item.CreativeModeTabs.FUNCTIONAL_BLOCKS).listeners()) {
            listener.modifyOutput((CreativeModeTab.Output) tab::add);
        }
        System.out.println("Functional blocks tab: " + tab);

        ServerLevel level = new ServerLevel();
        level.setBlock(ORIGIN, ModBlocks.MOB_FAN.defaultBlockState().setValue(DirectionalMachineBlock.FACING, Direction.EAST), Block.UPDATE_ALL);
        Zombie pushed = zombie(level, 3.5, 64, 0.5);
        level.tick();
        System.out.println("Mob fan facing east: zombie 3 blocks out now moves " + pushed.getDeltaMovement());

        level = new ServerLevel();
        level.setBlock(ORIGIN, ModBlocks.MOB_CONVEYOR.defaultBlockState().setValue(MobConveyorBlock.FACING, Direction.NORTH), Block.UPDATE_ALL);
        Zombie carried = zombie(level, 0.3, 64.375, 0.5);
        level.tick();
        System.out.println("Mob conveyor facing north: zombie standing 0.2 off its centre moves " + carried.getDeltaMovement());

        level = new ServerLevel();
        level.setBlock(ORIGIN, ModBlocks.MOB_LASER.defaultBlockState().setValue(DirectionalMachineBlock.FACING, Direction.EAST), Block.UPDATE_ALL);
        Zombie lasered = zombie(level, 4.5, 64, 0.5);
        level.tick();
        System.out.println("Mob laser facing east: zombie in the beam has " + lasered.getHealth() + " health, alive " + lasered.isAlive()
                + ", beam facets " + level.getEntitiesOfClass(Display.BlockDisplay.class, new AABB(ORIGIN).inflate(10)).size());

        level = new ServerLevel();
        level.setBlock(ORIGIN, ModBlocks.ITEM_XP_COLLECTOR.defaultBlockState().setValue(ItemXpCollectorBlock.FACING, Direction.NORTH), Block.UPDATE_ALL);
        level.addFreshEntity(new ItemEntity(level, 0.5, 65.0, 0.5, new ItemStack(Items.DIAMOND, 5)));
        level.addFreshEntity(new ItemEntity(level, 0.5, 64.5, 1.2, new ItemStack(Items.ROTTEN_FLESH, 3)));
        level.addFreshEntity(new ItemEntity(level, 0.5, 64.5, -0.5, new ItemStack(Items.ROTTEN_FLESH, 1)));
        level.addFreshEntity(new ExperienceOrb(level, 1.3, 64.5, 0.5, 7));
        Zombie first = zombie(level, -0.6, 64.1, 0.5);
        Zombie second = zombie(level, -0.6, 64.1, 0.5);
        level.tick();
        level.tick();
        var collector = (net.minecraft.world.Container) level.getBlockEntity(ORIGIN);
        List<ItemStack> taken = new ArrayList<>();
        for (int i = 0; i < collector.getContainerSize(); i++) if (!collector.getItem(i).isEmpty()) taken.add(collector.getItem(i));
        System.out.println("Item & XP collector facing north took " + taken + " and "
                + level.getBlockEntity(ORIGIN).saveWithoutMetadata(null).getIntOr("StoredXp", 0) + " XP; left at its front: "
                + level.getEntitiesOfClass(ItemEntity.class, new AABB(ORIGIN).inflate(2)).size() + " item; zombies merged into one of count "
                + MobStacking.getCount(first) + " (other removed " + second.isRemoved() + ")");

        level = new ServerLevel();
        level.setBlock(ORIGIN, ModBlocks.SOUND_MUFFLER.defaultBlockState(), Block.UPDATE_ALL);
        Zombie quiet = zombie(level, 3.5, 64, 0.5);
        level.tick();
        System.out.println("Sound muffler: zombie 3 blocks away silent " + quiet.isSilent());

        level = new ServerLevel();
        level.setBlock(ORIGIN, Blocks.SPAWNER.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(ORIGIN.offset(3, 0, 0), ModBlocks.SPAWN_EXTENDER.defaultBlockState(), Block.UPDATE_ALL);
        level.tick();
        BaseSpawnerAccessor spawner = (BaseSpawnerAccessor) ((SpawnerBlockEntity) level.getBlockEntity(ORIGIN)).getSpawner();
        System.out.println("Spawner 3 blocks from a spawn extender: spawnCount " + spawner.blades$getSpawnCount()
                + ", maxNearbyEntities " + spawner.blades$getMaxNearbyEntities());

        level = new ServerLevel();
        Zombie stacked = zombie(level, 0.5, 64, 0.5);
        MobStacking.setCount(stacked, 3);
        stacked.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_SWORD));
        stacked.hurtServer(level, level.damageSources().magic(), 5.0F);
        stacked.hurtServer(level, level.damageSources().magic(), 100.0F);
        System.out.println("Stacked zombie of 3 at 15 health hit for 100: count " + MobStacking.getCount(stacked) + ", health "
                + stacked.getHealth() + ", alive " + stacked.isAlive() + ", name \"" + stacked.getCustomName().getString() + "\", swords dropped "
                + level.getEntitiesOfClass(ItemEntity.class, new AABB(ORIGIN).inflate(2)).size() + ", still holds " + stacked.getItemBySlot(EquipmentSlot.MAINHAND));

        level = new ServerLevel();
        level.setBlock(ORIGIN, ModBlocks.MOB_FAN.defaultBlockState(), Block.UPDATE_ALL);
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(0.5, 64, 2.5);
        level.addFreshEntity(player);
        level.getBlockState(ORIGIN).useWithoutItem(level, player, new BlockHitResult(Vec3.atCenterOf(ORIGIN), Direction.SOUTH, ORIGIN, false));
        Minecraft client = new Minecraft(player);
        MenuScreens.create(player.containerMenu.getType(), client, player.containerMenu.containerId, ((MobFanBlockEntity) level.getBlockEntity(ORIGIN)).getDisplayName());
        for (Button button : client.screen.children()) if (button.getMessage().getString().equals("+")) button.onPress();
        System.out.println("Mob fan screen after '+': range " + ((MobFanBlockEntity) level.getBlockEntity(ORIGIN)).getFanRange() + "; the screen draws:");
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        client.screen.render(graphics, 0, 0, 0.0F);
        graphics.lines().forEach(line -> System.out.println("  " + line));
    }

    private static Zombie zombie(ServerLevel level, double x, double y, double z) {
        Zombie zombie = new Zombie(EntityTypes.ZOMBIE, level);
        zombie.setPos(x, y, z);
        level.addFreshEntity(zombie);
        return zombie;
    }
}
