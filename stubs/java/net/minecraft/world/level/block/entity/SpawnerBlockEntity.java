// Stand-in for Minecraft's spawner block entity: holds a BaseSpawner; its server tick spawns nothing.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;

public class SpawnerBlockEntity extends BlockEntity {
    private final BaseSpawner spawner = new BaseSpawner();

    public SpawnerBlockEntity(BlockPos pos, BlockState state) { super(BlockEntityType.MOB_SPAWNER, pos, state); }

    public BaseSpawner getSpawner() { return spawner; }

    public static void serverTick(Level level, BlockPos pos, BlockState state, SpawnerBlockEntity spawner) {
    }
}
