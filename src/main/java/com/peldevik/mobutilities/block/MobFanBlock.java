/*
 * Defines the mob fan block. It takes its six-way facing from DirectionalMachineBlock. A
 * MobFanBlockEntity ticks every game tick and pushes entities in front of the fan along its
 * facing. Using the block with an empty hand opens a menu where the fan's range is changed. That
 * range is kept in the block entity, which also serves as the menu provider.
 */
package com.peldevik.mobutilities.block;

import com.peldevik.mobutilities.block.entity.MobFanBlockEntity;
import com.peldevik.mobutilities.block.entity.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class MobFanBlock extends DirectionalMachineBlock {
    public MobFanBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new MobFanBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Returns a ticker only when the type asked for is MOB_FAN.
        return createTickerHelper(type, ModBlockEntities.MOB_FAN, MobFanBlockEntity::tick);
    }

    /**
     * Opens the range menu; the server side does it, and the block entity is the menu provider.
     */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Only the server opens the menu. The client returns SUCCESS without opening anything.
        if (!level.isClientSide()) player.openMenu(this.getMenuProvider(state, level, pos));
        return InteractionResult.SUCCESS;
    }
}
