package com.peldevik.mobutilities.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A plain block. SpawnerBlockEntityMixin looks for it around each spawner.
 */
public class SpawnExtenderBlock extends Block {
    public SpawnExtenderBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
