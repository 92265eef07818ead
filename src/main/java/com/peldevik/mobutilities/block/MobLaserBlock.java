/*
 * Defines the mob laser block: a six-way DirectionalMachineBlock whose MobLaserBlockEntity ticks
 * every game tick. The tick harms mobs along the beam and keeps the block display entities that
 * draw the beam.
 */
package com.peldevik.mobutilities.block;

import com.peldevik.mobutilities.block.entity.MobLaserBlockEntity;
import com.peldevik.mobutilities.block.entity.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class MobLaserBlock extends DirectionalMachineBlock {
    public MobLaserBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new MobLaserBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Returns a ticker only when the type asked for is MOB_LASER.
        return createTickerHelper(type, ModBlockEntities.MOB_LASER, MobLaserBlockEntity::tick);
    }
}
