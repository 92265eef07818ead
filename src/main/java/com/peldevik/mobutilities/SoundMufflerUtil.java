/*
 * Reports whether a sound muffler block lies inside the cube of side 11 centred on a position,
 * stopping at the first one found.
 */
package com.peldevik.mobutilities;

import com.peldevik.mobutilities.block.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public final class SoundMufflerUtil {
    private static final int RADIUS = 5;

    private SoundMufflerUtil() {
    }

    public static boolean isMuffled(Level level, BlockPos position) {
        // Bounds are inclusive, so a miss costs 1331 block-state checks.
        for (int dx = -RADIUS; dx <= RADIUS; dx++) {
            for (int dy = -RADIUS; dy <= RADIUS; dy++) {
                for (int dz = -RADIUS; dz <= RADIUS; dz++) {
                    BlockPos possibleMuffler = position.offset(dx, dy, dz);
                    if (level.getBlockState(possibleMuffler).is(ModBlocks.SOUND_MUFFLER)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * containing floors each coordinate, so x = -0.5 becomes -1.
     */
    public static boolean isMuffled(Level level, double x, double y, double z) {
        return isMuffled(level, BlockPos.containing(x, y, z));
    }
}
