// Stand-in for the Fabric API block entity type builder; the blocks are the game's business, not kept here.
package net.fabricmc.fabric.api.object.builder.v1.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

public final class FabricBlockEntityTypeBuilder<T extends BlockEntity> {
    private final Factory<? extends T> factory;

    private FabricBlockEntityTypeBuilder(Factory<? extends T> factory) { this.factory = factory; }

    /**
     * Blocks are dropped here; Fabric's builder gives them to the built type as its valid blocks.
     */
    public static <T extends BlockEntity> FabricBlockEntityTypeBuilder<T> create(Factory<? extends T> factory, Block... blocks) {
        return new FabricBlockEntityTypeBuilder<>(factory);
    }

    public BlockEntityType<T> build() { return new BlockEntityType<>(factory::create); }

    @FunctionalInterface
    public interface Factory<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }
}
