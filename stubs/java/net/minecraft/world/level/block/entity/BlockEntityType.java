// Stand-in for Minecraft's block entity type: the factory of its block entities.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    public static final BlockEntityType<SpawnerBlockEntity> MOB_SPAWNER = new BlockEntityType<>(SpawnerBlockEntity::new);

    private final BlockEntitySupplier<? extends T> factory;

    /**
     * Takes no set of valid blocks, unlike Minecraft's block entity type.
     */
    public BlockEntityType(BlockEntitySupplier<? extends T> factory) { this.factory = factory; }

    public T create(BlockPos pos, BlockState state) { return factory.create(pos, state); }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }
}
