/*
 * Changes vanilla spawner behaviour on every server tick. Before the spawner's own tick runs, it
 * searches a cube around the spawner for a spawn extender or muffled mob spawn upgrader block.
 * Through the BaseSpawner accessor, it then sets the spawn count and nearby-entity cap to boosted
 * values if one is found, or to normal values if not.
 */
package com.peldevik.mobutilities.mixin;

import com.peldevik.mobutilities.block.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SpawnerBlockEntity.class)
public abstract class SpawnerBlockEntityMixin {
    /**
     * The search cube runs from -5 to +5 on each axis, 11 blocks per side, so up to 1331 positions
     * are checked per tick when no matching block is present.
     */
    private static final int EXTENDER_RADIUS = 5;

    @Inject(method = "serverTick", at = @At("HEAD"))
    private static void blades$spawnExtender(Level level, BlockPos pos, BlockState state, SpawnerBlockEntity blockEntity, CallbackInfo ci) {
        boolean extenderInRange = false;

        // The label lets the first match end all three loops at once.
        searchExtender:
        for (int dx = -EXTENDER_RADIUS; dx <= EXTENDER_RADIUS; dx++) {
            for (int dy = -EXTENDER_RADIUS; dy <= EXTENDER_RADIUS; dy++) {
                for (int dz = -EXTENDER_RADIUS; dz <= EXTENDER_RADIUS; dz++) {
                    // Either block type enables the boost.
                    if (level.getBlockState(pos.offset(dx, dy, dz)).is(ModBlocks.SPAWN_EXTENDER)
                            || level.getBlockState(pos.offset(dx, dy, dz)).is(ModBlocks.MUFFLED_MOB_SPAWN_UPGRADER)) {
                        extenderInRange = true;
                        break searchExtender;
                    }
                }
            }
        }

        // Both values are rewritten on every tick, so removing the block returns the spawner to 4
        // spawns per attempt and a cap of 6 on its next tick; with the block present they are 8
        // and 12.
        BaseSpawnerAccessor accessor = (BaseSpawnerAccessor) blockEntity.getSpawner();
        accessor.blades$setSpawnCount(extenderInRange ? 8 : 4);
        accessor.blades$setMaxNearbyEntities(extenderInRange ? 12 : 6);
    }
}
