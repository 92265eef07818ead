/*
 * Defines the item and XP collector block. It stores one of four horizontal facings, chosen when
 * the block is placed. It creates an ItemXpCollectorBlockEntity at its position and has the game
 * run that entity's static tick each game tick. When a player uses it with an empty hand, it opens
 * the entity's storage menu on the server. The block entity reads the facing to tell its front
 * from its back and sides, which decides where it takes items and XP.
 */
package com.peldevik.mobutilities.block;

import com.peldevik.mobutilities.block.entity.ItemXpCollectorBlockEntity;
import com.peldevik.mobutilities.block.entity.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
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
import net.minecraft.world.phys.BlockHitResult;

/**
 * Faces one of the four horizontal directions only, because the block entity turns its front
 * with getClockWise, which has no answer for up and down.
 */
public class ItemXpCollectorBlock extends BaseEntityBlock {
    /**
     * Limited to the four horizontal values, so the block entity never sees UP or DOWN as a front.
     */
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

    public ItemXpCollectorBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The front faces the player who places it. A player looking west gets a block facing
        // east, even while looking straight down, as MachinesTest checks.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ItemXpCollectorBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Returns a ticker only when the type asked for is ITEM_XP_COLLECTOR. For any other type
        // no ticker is returned.
        return createTickerHelper(type, ModBlockEntities.ITEM_XP_COLLECTOR, ItemXpCollectorBlockEntity::tick);
    }

    /**
     * Opens the storage menu; the server side does it, and the block entity is the menu provider.
     */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // getMenuProvider hands back the block entity at pos, which serves as the menu provider.
        // The client returns SUCCESS without opening anything and waits for the server's menu.
        if (!level.isClientSide()) player.openMenu(this.getMenuProvider(state, level, pos));
        return InteractionResult.SUCCESS;
    }
}
