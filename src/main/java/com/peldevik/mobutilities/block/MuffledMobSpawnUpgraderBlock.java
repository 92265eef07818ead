/*
 * Inherits everything from SoundMufflerBlock and adds nothing of its own.
 */
package com.peldevik.mobutilities.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class MuffledMobSpawnUpgraderBlock extends SoundMufflerBlock {
    public MuffledMobSpawnUpgraderBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
