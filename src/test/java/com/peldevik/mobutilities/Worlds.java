// Test helper: places blocks and mobs in a ServerLevel as the game would.
package com.peldevik.mobutilities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * Every helper works on the level it is given; ORIGIN is the only shared value and the position
 * every test puts its machine at.
 */
public final class Worlds {
    public static final BlockPos ORIGIN = new BlockPos(0, 64, 0);

    public static ServerLevel levelWith(Block block, EnumProperty<Direction> facing, Direction direction) {
        ServerLevel level = new ServerLevel();
        BlockState state = block.defaultBlockState();
        // A null facing leaves the default state as it is and direction is ignored. This serves
        // blocks with no facing property, and machines whose default north facing is wanted.
        level.setBlock(ORIGIN, facing == null ? state : state.setValue(facing, direction), Block.UPDATE_ALL);
        return level;
    }

    public static Zombie zombie(Level level, double x, double y, double z) {
        Zombie zombie = new Zombie(EntityTypes.ZOMBIE, level);
        // The zombie is added at once, so the next tick already sees it.
        zombie.setPos(x, y, z);
        level.addFreshEntity(zombie);
        return zombie;
    }

    public static void tick(Level level, int ticks) {
        // A ticks of 0 or less runs no tick.
        for (int i = 0; i < ticks; i++) level.tick();
    }
}
