/*
 * Moves entities lying in a thin layer over the block toward the side opposite FACING by replacing
 * their horizontal velocity each tick, leaving vertical velocity untouched. Items, experience orbs
 * and non-player living entities are also pulled toward the block's centre line across the
 * direction of travel. Sneaking players are skipped, and players carried along have their fall
 * distance reset.
 */
package com.peldevik.mobutilities.block.entity;

import com.peldevik.mobutilities.block.MobConveyorBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class MobConveyorBlockEntity extends BlockEntity {
    private static final double CONVEYOR_SPEED = 0.20;
    private static final double CENTERING_STRENGTH = 0.35;
    private static final double MAX_CENTERING_SPEED = 0.12;

    public MobConveyorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.MOB_CONVEYOR, pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, MobConveyorBlockEntity be) {
        Direction d = state.getValue(MobConveyorBlock.FACING);

        // Only entities whose boxes cross the band 0.20 to 0.38 above the block's base are
        // affected.
        AABB area = new AABB(
                pos.getX(),
                pos.getY() + 0.20,
                pos.getZ(),
                pos.getX() + 1.0,
                pos.getY() + 0.38,
                pos.getZ() + 1.0
        );

        for (Entity entity : level.getEntities((Entity) null, area, Entity::isAlive)) {
            if (entity instanceof Player player && player.isShiftKeyDown()) {
                continue;
            }

            Vec3 current = entity.getDeltaMovement();

            // The velocity is set, not added, so speed holds at 0.20 blocks per tick. The minus
            // sign sends entities away from the facing side: FACING north (step z -1) gives z =
            // +0.20, toward south.
            double x = -d.getStepX() * CONVEYOR_SPEED;
            double z = -d.getStepZ() * CONVEYOR_SPEED;

            if (shouldCenter(entity)) {
                double centerX = pos.getX() + 0.5;
                double centerZ = pos.getZ() + 0.5;

                // Centering sets only the cross-axis velocity, which would otherwise be 0, to 35%
                // of the offset from centre, clamped to ±0.12. An offset of 0.3 gives 0.105, while
                // 0.5 gives 0.175, capped to 0.12.
                if (d.getAxis() == Direction.Axis.Z) {
                    x = clamp((centerX - entity.getX()) * CENTERING_STRENGTH, -MAX_CENTERING_SPEED, MAX_CENTERING_SPEED);
                } else {
                    z = clamp((centerZ - entity.getZ()) * CENTERING_STRENGTH, -MAX_CENTERING_SPEED, MAX_CENTERING_SPEED);
                }
            }

            entity.setDeltaMovement(x, current.y, z);

            if (entity instanceof Player) {
                entity.resetFallDistance();
            }
        }
    }

    private static boolean shouldCenter(Entity entity) {
        return entity instanceof ItemEntity
                || entity instanceof ExperienceOrb
                || (entity instanceof LivingEntity && !(entity instanceof Player));
    }

    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }
}
