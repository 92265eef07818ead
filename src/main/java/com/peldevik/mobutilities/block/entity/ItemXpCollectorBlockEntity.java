/*
 * Collects whatever touches four intake zones (the top, the back and both sides relative to
 * FACING) into a 54-slot inventory and an experience pool capped at 10,000, and merges matching
 * mobs found there through MobStacking. The static tick does all intake on the server every second
 * tick. insert fills the slots, while intakeBox and touchesIntake decide what counts as inside.
 * The menu sees the pool through the one-value ContainerData, withdrawXp empties it as orbs, and
 * both the items and the pool are saved.
 */
package com.peldevik.mobutilities.block.entity;

import com.peldevik.mobutilities.block.ItemXpCollectorBlock;
import com.peldevik.mobutilities.container.ImplementedContainer;
import com.peldevik.mobutilities.menu.ItemXpCollectorMenu;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ItemXpCollectorBlockEntity extends BlockEntity implements ImplementedContainer, MenuProvider {
    public static final int SLOT_COUNT = 54;
    public static final int MAX_XP = 10_000;

    // How far each intake box (top, back, left, right) reaches out from the block.
    private static final double INTAKE_DEPTH = 1.0;

    private final NonNullList<ItemStack> items = NonNullList.withSize(SLOT_COUNT, ItemStack.EMPTY);
    private int storedXp = 0;
    /**
     * Not saved, so it restarts at zero after loading; it only paces tick to every second call.
     */
    private int ticks = 0;

    /**
     * Index 0 is the stored XP, the only value shared with the menu. Writes are clamped to
     * 0..10,000, so 12,000 becomes 10,000 and -5 becomes 0.
     */
    private final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            return index == 0 ? storedXp : 0;
        }

        @Override
        public void set(int index, int value) {
            if (index == 0) storedXp = Math.max(0, Math.min(MAX_XP, value));
        }

        @Override
        public int getCount() {
            return 1;
        }
    };

    public ItemXpCollectorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ITEM_XP_COLLECTOR, pos, state);
    }

    @Override
    public NonNullList<ItemStack> getItems() {
        return items;
    }

    @Override
    public boolean stillValid(Player player) {
        return Container.stillValidBlockEntity(this, player);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.bladesmobutilities.item_xp_collector");
    }

    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inv, Player player) {
        return new ItemXpCollectorMenu(id, inv, this, data);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, ItemXpCollectorBlockEntity be) {
        if (level.isClientSide()) return;

        // Pre-increment: ticks goes 1 (return), then 2 (run and reset to 0), and so on.
        if (++be.ticks < 2) return;
        be.ticks = 0;

        // The front and the bottom get no intake, so the orbs that withdrawXp spawns 0.85 toward
        // the front start outside every intake.
        Direction front = state.getValue(ItemXpCollectorBlock.FACING);
        Direction back = front.getOpposite();
        Direction left = front.getCounterClockWise();
        Direction right = front.getClockWise();

        AABB topIntake = intakeBox(pos, Direction.UP);
        AABB backIntake = intakeBox(pos, back);
        AABB leftIntake = intakeBox(pos, left);
        AABB rightIntake = intakeBox(pos, right);

        // Inflating by 1.05 covers every intake, since each reaches INTAKE_DEPTH outward;
        // touchesIntake then narrows each candidate to the actual zones.
        AABB searchArea = new AABB(pos).inflate(INTAKE_DEPTH + 0.05);
        boolean changed = false;

        for (ItemEntity entity : level.getEntitiesOfClass(ItemEntity.class, searchArea, e -> e.isAlive() && !e.getItem().isEmpty())) {
            if (!touchesIntake(entity.getBoundingBox(), topIntake, backIntake, leftIntake, rightIntake)) continue;

            // insert works on a copy, so the entity's stack is only changed below, once the
            // leftover is known.
            ItemStack remaining = be.insert(entity.getItem().copy());

            // Equal counts mean nothing fit. Otherwise the entity is removed or shrunk; for
            // example, 64 offered with room for 40 leaves 24 on the ground.
            if (remaining.getCount() != entity.getItem().getCount()) {
                changed = true;
                if (remaining.isEmpty()) entity.discard();
                else entity.setItem(remaining);
            }
        }

        // Each mob in a zone calls MobStacking.merge with each later match in the list until its
        // count reaches MobStacking.MAX_STACK.
        List<LivingEntity> mobs = level.getEntitiesOfClass(LivingEntity.class, searchArea, MobStacking::canStack);

        for (int i = 0; i < mobs.size(); i++) {
            LivingEntity first = mobs.get(i);

            // The list was taken before any merge ran, so liveness is rechecked for both mobs.
            if (!first.isAlive() || !touchesIntake(first.getBoundingBox(), topIntake, backIntake, leftIntake, rightIntake)) {
                continue;
            }

            for (int j = i + 1; j < mobs.size(); j++) {
                LivingEntity other = mobs.get(j);

                if (!other.isAlive()
                        || !touchesIntake(other.getBoundingBox(), topIntake, backIntake, leftIntake, rightIntake)
                        || !MobStacking.matches(first, other)) {
                    continue;
                }

                if (MobStacking.merge(first, other)) {
                    changed = true;
                }

                if (MobStacking.getCount(first) >= MobStacking.MAX_STACK) {
                    break;
                }
            }
        }

        // Orbs go in whole or not at all. An orb larger than the room left is skipped, while later
        // smaller ones may still fit: with 9,995 stored, an orb of 7 stays and an orb of 3 is
        // taken.
        for (ExperienceOrb orb : level.getEntitiesOfClass(ExperienceOrb.class, searchArea, e -> e.isAlive())) {
            if (!touchesIntake(orb.getBoundingBox(), topIntake, backIntake, leftIntake, rightIntake)) continue;

            int room = MAX_XP - be.storedXp;
            if (room <= 0) break;

            int value = orb.getValue();
            if (value <= room) {
                be.storedXp += value;
                orb.discard();
                changed = true;
            }
        }

        if (changed) be.setChanged();
    }

    private static boolean touchesIntake(AABB entityBox, AABB... intakes) {
        for (AABB intake : intakes) {
            if (entityBox.intersects(intake)) return true;
        }

        return false;
    }

    /**
     * Builds a slab INTAKE_DEPTH thick outside the face, inset 0.08 at its edges and reaching 0.03
     * into the block, so entities resting flush on the face still touch it. For example, UP at y
     * 64 spans y 64.97 to 66. Any other face gets the block's own cube.
     */
    private static AABB intakeBox(BlockPos pos, Direction face) {
        double minX = pos.getX();
        double minY = pos.getY();
        double minZ = pos.getZ();
        double maxX = minX + 1.0;
        double maxY = minY + 1.0;
        double maxZ = minZ + 1.0;

        return switch (face) {
            case UP -> new AABB(
                    minX + 0.08,
                    maxY - 0.03,
                    minZ + 0.08,
                    maxX - 0.08,
                    maxY + INTAKE_DEPTH,
                    maxZ - 0.08
            );
            case NORTH -> new AABB(
                    minX + 0.08,
                    minY + 0.08,
                    minZ - INTAKE_DEPTH,
                    maxX - 0.08,
                    maxY - 0.08,
                    minZ + 0.03
            );
            case SOUTH -> new AABB(
                    minX + 0.08,
                    minY + 0.08,
                    maxZ - 0.03,
                    maxX - 0.08,
                    maxY - 0.08,
                    maxZ + INTAKE_DEPTH
            );
            case WEST -> new AABB(
                    minX - INTAKE_DEPTH,
                    minY + 0.08,
                    minZ + 0.08,
                    minX + 0.03,
                    maxY - 0.08,
                    maxZ - 0.08
            );
            case EAST -> new AABB(
                    maxX - 0.03,
                    minY + 0.08,
                    minZ + 0.08,
                    maxX + INTAKE_DEPTH,
                    maxY - 0.08,
                    maxZ - 0.08
            );
            default -> new AABB(pos);
        };
    }

    /**
     * Fills existing stacks of the same item and components first, then empty slots, and returns
     * what did not fit, which is empty if everything did. For example, 30 of an item beside a slot
     * holding 50 of 64: 14 top that slot up and 16 go to the first empty slot.
     */
    private ItemStack insert(ItemStack stack) {
        ItemStack remaining = stack.copy();

        for (int i = 0; i < items.size() && !remaining.isEmpty(); i++) {
            ItemStack slot = items.get(i);
            if (slot.isEmpty() || !ItemStack.isSameItemSameComponents(slot, remaining)) continue;

            int move = Math.min(remaining.getCount(), slot.getMaxStackSize() - slot.getCount());
            if (move > 0) {
                slot.grow(move);
                remaining.shrink(move);
            }
        }

        for (int i = 0; i < items.size() && !remaining.isEmpty(); i++) {
            if (!items.get(i).isEmpty()) continue;

            int move = Math.min(remaining.getCount(), remaining.getMaxStackSize());
            ItemStack placed = remaining.copy();
            placed.setCount(move);
            items.set(i, placed);
            remaining.shrink(move);
        }

        return remaining;
    }

    /**
     * Does nothing when the pool is empty or when off the server. Otherwise it releases the whole
     * pool through ExperienceOrb.award, which may split it into several orbs, and then sets the
     * pool to zero.
     */
    public void withdrawXp(ServerPlayer player) {
        if (storedXp <= 0 || !(level instanceof ServerLevel serverLevel)) return;

        BlockState state = getBlockState();
        Direction facing = state.getValue(ItemXpCollectorBlock.FACING);

        // The orbs appear at centre height, 0.85 out along FACING; facing east, for example, adds
        // 0.85 to x.
        Vec3 spawnPos = Vec3.atCenterOf(worldPosition)
                .add(facing.getStepX() * 0.85, 0.0, facing.getStepZ() * 0.85);

        ExperienceOrb.award(serverLevel, spawnPos, storedXp);

        storedXp = 0;
        setChanged();
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        ContainerHelper.loadAllItems(input, items);
        // A save without the key loads as zero XP.
        storedXp = input.getIntOr("StoredXp", 0);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        ContainerHelper.saveAllItems(output, items);
        output.putInt("StoredXp", storedXp);
        super.saveAdditional(output);
    }
}
