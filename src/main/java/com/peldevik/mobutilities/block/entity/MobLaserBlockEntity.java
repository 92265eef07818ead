/*
 * Each server tick, measures a clear path of up to 9 blocks in front with the fan's clearRange,
 * redraws a spinning beam of eight block displays along it, and damages non-player living entities
 * inside the beam box. Free mobs are cut down to one health point, while a mob that rides or is
 * ridden is killed together with its mount group. beamUuids tracks the displays. They are rebuilt
 * when any is lost, discarded when the path is blocked, and discarded when the block entity is
 * removed. Each display carries a tag built from the laser's packed position, so leftovers can be
 * found.
 */
package com.peldevik.mobutilities.block.entity;

import com.peldevik.mobutilities.block.DirectionalMachineBlock;
import com.mojang.math.Transformation;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Brightness;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class MobLaserBlockEntity extends BlockEntity
{
    /**
     * Health left on each free mob after a hit; the amount dealt is its current health minus this
     * value.
     */
    private static final float DAMAGE_PER_TICK = 1.0F;

    /**
     * Beam length limit passed to clearRange.
     */
    private static final int MAX_RANGE = 9;
    /**
     * Facets are spaced π/4 apart, so these eight make one full turn around the beam.
     */
    private static final int BEAM_SIDES = 8;

    /**
     * Distance of each facet from the beam axis; FACET_WIDTH and FACET_DEPTH are its cross-section
     * scale, in blocks.
     */
    private static final float BEAM_RADIUS = 0.02625F;
    private static final float FACET_WIDTH = 0.0225F;
    private static final float FACET_DEPTH = 0.0075F;

    /**
     * Indexed by facet number; a null slot means that facet has no live display and forces a
     * rebuild.
     */
    private final UUID[] beamUuids = new UUID[BEAM_SIDES];

    public MobLaserBlockEntity(BlockPos pos, BlockState state)
    {
        super(ModBlockEntities.MOB_LASER, pos, state);
    }

    public static void tick(
            Level level,
            BlockPos pos,
            BlockState state,
            MobLaserBlockEntity be
    )
    {
        // Clients return at once, so displays and damage are handled only on the server.
        if (!(level instanceof ServerLevel serverLevel))
        {
            return;
        }

        Direction d = state.getValue(DirectionalMachineBlock.FACING);

        int length = MobFanBlockEntity.clearRange(level, pos, d, MAX_RANGE);

        // Called before the length check so a blocked path (length 0) discards the displays.
        be.updateBeamDisplays(serverLevel, d, length);

        if (length <= 0)
        {
            return;
        }

        // 0.85 wide, narrower than the fan's 1.15 box.
        AABB area = MobFanBlockEntity.beamBox(pos, d, length, 0.85D);

        for (LivingEntity entity : level.getEntitiesOfClass(
                LivingEntity.class,
                area,
                e -> !(e instanceof Player) && e.isAlive()
        ))
        {
            // Riders and mounts are killed outright with their group instead of being left at one
            // health point.
            if (entity.isPassenger() || entity.isVehicle())
            {
                MobLaserBlockEntity.killMountedGroup(serverLevel, entity);
                continue;
            }

            // Brings the mob down to one health point without killing it
            if (entity.getHealth() > DAMAGE_PER_TICK)
            {
                // Health 20 gives 19 damage, leaving 1 if the full amount applies; a mob at 1 or
                // less is skipped.
                float damage = entity.getHealth() - DAMAGE_PER_TICK;
                entity.hurtServer(serverLevel, serverLevel.damageSources().magic(), damage);
            }
        }
    }

    /**
     * Climbs vehicle links to the bottom mount, then deals Float.MAX_VALUE magic damage to each
     * live non-player direct passenger of that root, to the root, and to the touched entity. The
     * touched entity is hit on its own, so it is covered even when it sits deeper than one level.
     */
    private static void killMountedGroup(ServerLevel level, LivingEntity touched)
    {
        Entity root = touched;

        // The null check ends the climb if the vehicle link is already gone.
        while (root.isPassenger() && root.getVehicle() != null)
        {
            root = root.getVehicle();
        }

        for (Entity passenger : root.getPassengers())
        {
            if (passenger instanceof LivingEntity living && living.isAlive() && !(living instanceof Player))
            {
                living.hurtServer(level, level.damageSources().magic(), Float.MAX_VALUE);
            }
        }

        if (root instanceof LivingEntity livingRoot && livingRoot.isAlive() && !(livingRoot instanceof Player))
        {
            livingRoot.hurtServer(level, level.damageSources().magic(), Float.MAX_VALUE);
        }

        if (touched.isAlive() && !(touched instanceof Player))
        {
            touched.hurtServer(level, level.damageSources().magic(), Float.MAX_VALUE);
        }
    }

    /**
     * Checks each stored UUID; if any facet is missing, every display tagged for this laser near
     * the beam is discarded and eight new ones are spawned. Then every live facet is moved to the
     * face and given a transform for the current length and spin angle.
     */
    private void updateBeamDisplays(ServerLevel level, Direction direction, int length)
    {
        if (length <= 0)
        {
            discardBeamDisplays(level);
            return;
        }

        boolean missingAny = false;

        for (int i = 0; i < BEAM_SIDES; i++)
        {
            UUID uuid = beamUuids[i];

            // A slot counts as missing when empty, when the UUID no longer resolves to a block
            // display, or when that display is removed.
            if (uuid == null || !(level.getEntity(uuid) instanceof Display.BlockDisplay display) || display.isRemoved())
            {
                beamUuids[i] = null;
                missingAny = true;
            }
        }

        if (missingAny)
        {
            // The cleanup box covers at least MAX_RANGE, so displays from a longer earlier beam
            // are caught. Only displays tagged with this laser's position are discarded.
            AABB cleanupArea = MobFanBlockEntity.beamBox(worldPosition, direction, Math.max(length, MAX_RANGE), 0.90D)
                    .inflate(0.25D);
            // The packed position makes the tag distinct for each laser block position.
            String ownerTag = "bladesmobutilities.laser." + worldPosition.asLong();

            for (Display.BlockDisplay oldBeam : level.getEntitiesOfClass(Display.BlockDisplay.class, cleanupArea))
            {
                if (oldBeam.getTags().contains(ownerTag))
                {
                    oldBeam.discard();
                }
            }

            // All slots are emptied because surviving facets were discarded by tag above as well.
            for (int i = 0; i < BEAM_SIDES; i++)
            {
                beamUuids[i] = null;
            }

            for (int i = 0; i < BEAM_SIDES; i++)
            {
                Display.BlockDisplay facet = new Display.BlockDisplay(EntityTypes.BLOCK_DISPLAY, level);
                facet.setBlockState(Blocks.REDSTONE_BLOCK.defaultBlockState());
                facet.setBrightnessOverride(Brightness.FULL_BRIGHT);
                facet.setShadowRadius(0.0F);
                facet.setShadowStrength(0.0F);
                facet.setViewRange(4.0F);
                facet.setWidth(0.0F);
                facet.setHeight(0.0F);
                facet.addTag(ownerTag);
                level.addFreshEntity(facet);
                // The UUID is kept so later ticks can find this facet again through
                // level.getEntity.
                beamUuids[i] = facet.getUUID();
            }
        }

        double cx = worldPosition.getX() + 0.5D;
        double cy = worldPosition.getY() + 0.5D;
        double cz = worldPosition.getZ() + 0.5D;

        // Anchors every facet at the centre of the face in the facing direction. Unlike beamBox,
        // this uses the Y step too.
        double startX = cx + direction.getStepX() * 0.5D;
        double startY = cy + direction.getStepY() * 0.5D;
        double startZ = cz + direction.getStepZ() * 0.5D;

        // gameTime % 20 gives 0..19, and each step adds π/10, so the beam turns once every 20
        // ticks.
        float spinAngle = (level.getGameTime() % 20L) * 0.3141592653589793F;

        for (int i = 0; i < BEAM_SIDES; i++)
        {
            Entity entity = level.getEntity(beamUuids[i]);

            if (!(entity instanceof Display.BlockDisplay facet) || facet.isRemoved())
            {
                continue;
            }

            facet.setPos(startX, startY, startZ);

            // Facet i sits i × 45° around the axis, e.g. facet 3 at 3π/4 plus the spin.
            float sideAngle = i * ((float) Math.PI / 4.0F);
            float angle = spinAngle + sideAngle;

            // Rotating about the beam's own axis spins the facets around it without tilting the
            // beam.
            Quaternionf rotation = new Quaternionf().rotateAxis(
                    angle,
                    direction.getStepX(),
                    direction.getStepY(),
                    direction.getStepZ()
            );

            Vector3f scale;
            Vector3f baseRadial;

            // The scale stretches the facet to length along the beam axis, with the cross-section
            // on the other two axes. baseRadial is a vector at right angles to the beam, on Z for
            // X or Y beams and on Y for Z beams.
            if (direction.getAxis() == Direction.Axis.X)
            {
                scale = new Vector3f(length, FACET_WIDTH, FACET_DEPTH);
                baseRadial = new Vector3f(0.0F, 0.0F, BEAM_RADIUS);
            }
            else if (direction.getAxis() == Direction.Axis.Y)
            {
                scale = new Vector3f(FACET_WIDTH, length, FACET_DEPTH);
                baseRadial = new Vector3f(0.0F, 0.0F, BEAM_RADIUS);
            }
            else
            {
                scale = new Vector3f(FACET_WIDTH, FACET_DEPTH, length);
                baseRadial = new Vector3f(0.0F, BEAM_RADIUS, 0.0F);
            }

            // Midpoint of the beam relative to the face; length 4 facing north (stepZ -1) gives
            // (0, 0, -2).
            Vector3f desiredCenter = new Vector3f(
                    direction.getStepX() * (length / 2.0F),
                    direction.getStepY() * (length / 2.0F),
                    direction.getStepZ() * (length / 2.0F)
            );

            Vector3f radialOffset = new Vector3f(baseRadial);
            rotation.transform(radialOffset);
            desiredCenter.add(radialOffset);

            // A block display draws a unit cube from its corner, so the scaled cube's centre is
            // half the scale. Rotating that tells where the centre ends up after the left
            // rotation.
            Vector3f rotatedScaledCenter = new Vector3f(
                    scale.x / 2.0F,
                    scale.y / 2.0F,
                    scale.z / 2.0F
            );

            rotation.transform(rotatedScaledCenter);

            // Shifts the rotated facet so its centre lands on the beam axis offset
            Vector3f translation = new Vector3f(desiredCenter).sub(rotatedScaledCenter);

            // Order is translation, left rotation, scale, right rotation; the right rotation is
            // the identity.
            facet.setTransformation(new Transformation(
                    translation,
                    rotation,
                    scale,
                    new Quaternionf()
            ));
        }
    }

    /**
     * Discards only the displays whose stored UUIDs still resolve to block displays, then empties
     * every non-null slot.
     */
    private void discardBeamDisplays(ServerLevel level)
    {
        for (int i = 0; i < BEAM_SIDES; i++)
        {
            UUID uuid = beamUuids[i];

            if (uuid != null)
            {
                Entity existing = level.getEntity(uuid);

                if (existing instanceof Display.BlockDisplay beam)
                {
                    beam.discard();
                }

                beamUuids[i] = null;
            }
        }
    }

    @Override
    public void setRemoved()
    {
        // Only the server owns the displays, so only there are they discarded before removal.
        if (level instanceof ServerLevel serverLevel)
        {
            discardBeamDisplays(serverLevel);
        }

        super.setRemoved();
    }
}
