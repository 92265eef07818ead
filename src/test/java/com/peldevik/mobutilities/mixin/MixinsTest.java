/*
 * Checks the behaviour the mod's mixins add to vanilla mobs and spawners, all inside the stub
 * ServerLevel. A lethal hit on a mob stack uses up one member instead of killing the mob. A
 * stack's name shows only while a player is near. Spawners near certain mod blocks get higher
 * spawn values, and MobStacking's merge and eligibility rules are checked directly. Each test
 * builds its own level, so no state passes between them.
 */
package com.peldevik.mobutilities.mixin;

import static com.peldevik.mobutilities.Worlds.*;
import static org.junit.jupiter.api.Assertions.*;

import com.peldevik.mobutilities.block.ModBlocks;
import com.peldevik.mobutilities.block.entity.MobStacking;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class MixinsTest {
    @Test
    void lethalHitOnStackConsumesOneMemberAndKeepsGearAndHealth() {
        ServerLevel level = new ServerLevel();
        Zombie mob = zombie(level, 0.5, 64, 0.5);
        // The zombie stands for a stack of 3; the sword shows that gear survives each member that
        // is used up.
        MobStacking.setCount(mob, 3);
        mob.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_SWORD));
        // A non-lethal 6 damage takes the zombie from its 20 max health to 14, the value that
        // every lethal hit below must leave unchanged.
        mob.hurtServer(level, level.damageSources().magic(), 6.0F);

        // Each 100-damage hit uses up one member and counts the stack down from 3 to 2 to 1.
        // Health stays at 14, the mob lives, the sword stays and one more item entity lands: 1
        // after the first hit, 2 after the second.
        for (int count = 2; count >= 1; count--) {
            mob.hurtServer(level, level.damageSources().magic(), 100.0F);
            assertEquals(count, MobStacking.getCount(mob));
            assertEquals(14.0F, mob.getHealth());
            assertTrue(mob.isAlive());
            assertEquals(Items.IRON_SWORD, mob.getItemBySlot(EquipmentSlot.MAINHAND).getItem());
            assertEquals(3 - count, drops(level));
        }
        // With one member left, the hit kills the mob and brings the item entities to 3.
        mob.hurtServer(level, level.damageSources().magic(), 100.0F);
        assertFalse(mob.isAlive());
        assertEquals(3, drops(level));
    }

    @Test
    void stackNameShowsOnlyWhileAPlayerIsWithinFiveBlocks() {
        ServerLevel level = new ServerLevel();
        Zombie mob = zombie(level, 0.5, 64, 0.5);
        MobStacking.setCount(mob, 2);
        Player player = new Player(level);
        // At x 4.5 the player is 4 blocks from the zombie at x 0.5, so the name shows after a
        // tick.
        player.setPos(4.5, 64, 0.5);
        level.addFreshEntity(player);
        level.tick();
        assertTrue(mob.isCustomNameVisible());
        // At x 6.0 the gap is 5.5 blocks, over the limit, and the next tick hides the name.
        player.setPos(6.0, 64, 0.5);
        level.tick();
        assertFalse(mob.isCustomNameVisible());
    }

    @Test
    void spawnerGetsMoreSpawnsOnlyWithAnExtenderOrUpgraderWithinFiveBlocks() {
        // A vanilla spawner spawns 4 with at most 6 nearby; either mod block within five blocks,
        // on either side, doubles both to 8 and 12.
        assertSpawner(8, 12, ModBlocks.SPAWN_EXTENDER, 5);
        assertSpawner(8, 12, ModBlocks.MUFFLED_MOB_SPAWN_UPGRADER, -5);
        // Six blocks out is beyond the range, and stone right beside the spawner adds nothing, so
        // both values stay at 4 and 6.
        assertSpawner(4, 6, ModBlocks.SPAWN_EXTENDER, 6);
        assertSpawner(4, 6, Blocks.STONE, 1);
    }

    @Test
    void stackingRules() {
        ServerLevel level = new ServerLevel();
        Zombie target = zombie(level, 0, 64, 0), incoming = zombie(level, 0, 64, 0);
        MobStacking.setCount(target, 95);
        MobStacking.setCount(incoming, 10);
        // Merging is capped at 100: from 95, only 5 of the incoming 10 move, leaving 5 behind, and
        // merge reports true because something moved.
        assertTrue(MobStacking.merge(target, incoming));
        assertEquals(100, MobStacking.getCount(target));
        assertEquals(5, MobStacking.getCount(incoming));
        // A full target takes nothing, so the same merge now returns false.
        assertFalse(MobStacking.merge(target, incoming));

        // A diamond on the head makes the two zombies' gear differ, so they no longer match.
        incoming.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.DIAMOND));
        assertFalse(MobStacking.matches(target, incoming));
        // Players, custom-named mobs and mobs riding another entity are all refused for stacking.
        assertFalse(MobStacking.canStack(new Player(level)));
        Zombie named = zombie(level, 0, 64, 0), rider = zombie(level, 0, 64, 0);
        named.setCustomName(net.minecraft.network.chat.Component.literal("Bob"));
        assertFalse(MobStacking.canStack(named));
        rider.startRiding(zombie(level, 0, 64, 0));
        assertFalse(MobStacking.canStack(rider));
    }

    private static int drops(ServerLevel level) {
        // Counts item entities in a box around ORIGIN grown by 3 blocks in every direction.
        return level.getEntitiesOfClass(ItemEntity.class, new AABB(ORIGIN).inflate(3)).size();
    }

    private static void assertSpawner(int spawnCount, int maxNearby, Block nearby, int dx) {
        ServerLevel level = levelWith(Blocks.SPAWNER, null, null);
        // The other block sits dx blocks along x from the spawner; a negative dx puts it on the
        // west side.
        level.setBlock(ORIGIN.offset(dx, 0, 0), nearby.defaultBlockState(), Block.UPDATE_ALL);
        // The values are read after one tick, by which point the boost must have been applied.
        level.tick();
        // The accessor mixin exposes the spawner's private spawn count and nearby-entity limit.
        BaseSpawnerAccessor spawner = (BaseSpawnerAccessor) ((SpawnerBlockEntity) level.getBlockEntity(ORIGIN)).getSpawner();
        assertEquals(spawnCount, spawner.blades$getSpawnCount());
        assertEquals(maxNearby, spawner.blades$getMaxNearbyEntities());
    }
}
