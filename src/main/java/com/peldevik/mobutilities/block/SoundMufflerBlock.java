/*
 * Defines the sound muffler block, which places a SoundMufflerBlockEntity and has its static tick
 * run each game tick. The block itself keeps no state. Silencing mobs around it, and giving their
 * sound back, is done by the block entity.
 */
package com.peldevik.mobutilities.block;

import com.peldevik.mobutilities.block.entity.ModBlockEntities;
import com.peldevik.mobutilities.block.entity.SoundMufflerBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Hosts the muffler block entity, which silences the mobs around it. MuffledMobSpawnUpgraderBlock
 * inherits the same block entity.
 */
public class SoundMufflerBlock extends BaseEntityBlock {
    public SoundMufflerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each placed muffler gets its own entity at pos.
        return new SoundMufflerBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Returns a ticker only when the type asked for is SOUND_MUFFLER.
        return createTickerHelper(type, ModBlockEntities.SOUND_MUFFLER, SoundMufflerBlockEntity::tick);
    }
}
