/*
 * Pushes living entities horizontally along the fan's facing each tick, inside a beam whose length
 * is the configured range cut short at the first solid block. The range is one integer kept
 * between 1 and 10. It is exposed to the menu through a one-slot ContainerData, saved under
 * "FanRange", and pushed to clients with the block-entity update packet when the server changes
 * it. The static helpers clearRange and beamBox are also used by the laser block entity to size
 * its own beam.
 */
package com.peldevik.mobutilities.block.entity;

import com.peldevik.mobutilities.block.MobFanBlock;
import com.peldevik.mobutilities.block.ModBlocks;
import com.peldevik.mobutilities.menu.MobFanMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class MobFanBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * Horizontal speed in blocks per tick. It replaces, rather than adds to, an entity's motion on
     * the facing axis.
     */
    private static final double FAN_SPEED = 0.42D;

    public static final int MIN_RANGE = 1;
    public static final int MAX_RANGE = 10;
    public static final int DEFAULT_RANGE = 8;

    private int fanRange = DEFAULT_RANGE;

    /**
     * Slot 0 mirrors fanRange so the menu can read and change it; any other index reads 0 and
     * ignores writes. Writes go through setFanRange so the clamp and client sync still apply.
     */
    private final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            return index == 0 ? fanRange : 0;
        }

        @Override
        public void set(int index, int value) {
            if (index == 0) setFanRange(value);
        }

        @Override
        public int getCount() {
            return 1;
        }
    };

    public MobFanBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.MOB_FAN, pos, state);
    }

    @Override
    public Component getDisplayName() {
        return Component.literal("Mob Fan");
    }

    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inv, Player player) {
        return new MobFanMenu(id, inv, this, data);
    }

    public int getFanRange() {
        return fanRange;
    }

    public void setFanRange(int range) {
        // Clamps to MIN_RANGE..MAX_RANGE, e.g. 15 becomes 10 and -3 becomes 1; an unchanged result
        // returns early with no save mark or block update.
        int newRange = Math.max(MIN_RANGE, Math.min(MAX_RANGE, range));

        if (this.fanRange == newRange) {
            return;
        }

        this.fanRange = newRange;

        setChanged();

        // Only the server sends the block update, which delivers getUpdatePacket's data, including
        // FanRange, to tracking clients so their copy of the range matches.
        if (this.level != null && !this.level.isClientSide()) {
            this.level.sendBlockUpdated(
                    this.worldPosition,
                    this.getBlockState(),
                    this.getBlockState(),
                    Block.UPDATE_ALL
            );
        }
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // The update tag is the full saved data without id or position metadata, so it carries
        // FanRange from saveAdditional.
        return this.saveWithoutMetadata(registries);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, MobFanBlockEntity be) {
        Direction d = state.getValue(MobFanBlock.FACING);

        // Keeps the loop bound in clearRange within 1..10 whatever the stored value is.
        int configuredRange = Math.max(MIN_RANGE, Math.min(MAX_RANGE, be.getFanRange()));
        int length = clearRange(level, pos, d, configuredRange);

        // A solid block directly in front gives length 0, and nothing is pushed.
        if (length <= 0) return;

        AABB area = beamBox(pos, d, length, 1.15D);

        for (Entity entity : level.getEntities((Entity) null, area, Entity::isAlive)) {

            // Players using the fan's menu or sneaking are not pushed
            if (entity instanceof Player player) {
                if (player.containerMenu instanceof MobFanMenu || player.isShiftKeyDown()) {
                    continue;
                }
            }

            Vec3 current = entity.getDeltaMovement();

            double x = current.x;
            double z = current.z;

            // Only the axes the fan steps along are overwritten; vertical motion and the other
            // horizontal component are kept. Facing east (stepX 1) sets x to 0.42 and leaves z; a
            // facing with no X or Z step leaves motion unchanged.
            if (d.getStepX() != 0) {
                x = d.getStepX() * FAN_SPEED;
            }

            if (d.getStepZ() != 0) {
                z = d.getStepZ() * FAN_SPEED;
            }

            entity.setDeltaMovement(x, current.y, z);

            // Resetting fall distance stops a carried player from building up fall damage.
            if (entity instanceof Player) {
                entity.resetFallDistance();
            }
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);

        // A missing key falls back to DEFAULT_RANGE (8), and stored values outside 1..10 are
        // clamped on load.
        this.fanRange = Math.max(
                MIN_RANGE,
                Math.min(
                        MAX_RANGE,
                        input.getIntOr("FanRange", DEFAULT_RANGE)
                )
        );
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        output.putInt("FanRange", this.fanRange);
        super.saveAdditional(output);
    }

    // Counts free blocks in front of the machine; conveyors do not block the beam
    static int clearRange(Level level, BlockPos pos, Direction d, int maxRange) {
        int length = 0;

        for (int i = 1; i <= maxRange; i++) {
            BlockPos check = pos.relative(d, i);

            BlockState checkState = level.getBlockState(check);

            // Air and other blocks with no collision shape let the beam through; the first other
            // solid block ends it. With maxRange 8 and stone 4 blocks out, the result is 3.
            if (
                    !checkState.is(ModBlocks.MOB_CONVEYOR)
                            && !checkState.getCollisionShape(level, check).isEmpty()
            ) {
                break;
            }

            length = i;
        }

        return length;
    }

    /**
     * The box runs from the machine's face, half a block from its centre, to length + 0.5 blocks
     * out along the facing. Vertically it spans 0.15 below the centre to 0.85 above it, whatever
     * the facing, because the Y step is not used. For pos (0,64,0) facing east, length 3 and width
     * 1.15, it gives x 1.0..4.0, y 64.35..65.35 and z -0.075..1.075, before the 0.001 inflate.
     */
    static AABB beamBox(BlockPos pos, Direction d, double length, double width) {
        double cx = pos.getX() + 0.5D;
        double cy = pos.getY() + 0.5D;
        double cz = pos.getZ() + 0.5D;

        double sx = cx + d.getStepX() * 0.5D;
        double sy = cy - 0.15D;
        double sz = cz + d.getStepZ() * 0.5D;

        double ex = cx + d.getStepX() * (length + 0.5D);
        double ey = cy + 0.85D;
        double ez = cz + d.getStepZ() * (length + 0.5D);

        double half = width / 2.0D;

        // Half the width is added only on the axes the beam does not run along. Min/max keep the
        // corners ordered when the step is negative.
        return new AABB(
                Math.min(sx, ex) - (d.getStepX() == 0 ? half : 0),
                Math.min(sy, ey),
                Math.min(sz, ez) - (d.getStepZ() == 0 ? half : 0),
                Math.max(sx, ex) + (d.getStepX() == 0 ? half : 0),
                Math.max(sy, ey),
                Math.max(sz, ez) + (d.getStepZ() == 0 ? half : 0)
        ).inflate(0.001D);
    }
}
