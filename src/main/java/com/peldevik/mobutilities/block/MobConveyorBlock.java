/*
 * Defines the conveyor belt block. It is a 6 px tall block with a horizontal facing chosen at
 * placement. Its MobConveyorBlockEntity ticks every game tick and moves what stands on the belt
 * away from the front. The facing is the only state the block keeps, and the block entity reads it
 * to pick the push direction.
 */
package com.peldevik.mobutilities.block;

import com.peldevik.mobutilities.block.entity.MobConveyorBlockEntity;
import com.peldevik.mobutilities.block.entity.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A low belt facing one of the four horizontal directions; what stands on it moves away from its
 * front.
 */
public class MobConveyorBlock extends BaseEntityBlock {
    /**
     * Limited to the four horizontal values, so the belt never faces UP or DOWN whatever way the
     * player looks.
     */
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

    // 6 px tall and solid, so feet resting on its top at y+0.375 lie inside the block entity's
    // y+0.20..0.38 push box.
    private static final VoxelShape SHAPE = Block.box(0, 0, 0, 16, 6, 16);

    public MobConveyorBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Uses the same rule as the collector: the front faces the placing player. A player
        // looking west and down gets EAST.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Returns the same shape for every facing and context, so the belt is 6 px tall in all
        // four facings.
        return SHAPE;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new MobConveyorBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Returns a ticker only when the type asked for is MOB_CONVEYOR.
        return createTickerHelper(type, ModBlockEntities.MOB_CONVEYOR, MobConveyorBlockEntity::tick);
    }
}
