// Stand-in for Minecraft's block entity type: its factory and the blocks that may hold it.
package net.minecraft.world.level.block.entity;

import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    public static final BlockEntityType<SpawnerBlockEntity> MOB_SPAWNER = new BlockEntityType<>(SpawnerBlockEntity::new, Set.of(Blocks.SPAWNER));

    private final BlockEntitySupplier<? extends T> factory;
    private final Set<?> validBlocks;

    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<?> validBlocks) { this.factory = factory; this.validBlocks = validBlocks; }

    public T create(BlockPos pos, BlockState state) { return factory.create(pos, state); }

    public boolean isValid(BlockState state) { return validBlocks.contains(state.getBlock()); }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }
}
