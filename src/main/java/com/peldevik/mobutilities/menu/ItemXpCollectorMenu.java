package com.peldevik.mobutilities.menu;

import com.peldevik.mobutilities.block.entity.ItemXpCollectorBlockEntity;
import com.peldevik.mobutilities.container.ImplementedContainer;

import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The collector's 54 slots above the player's inventory, laid out like a six-row chest.
 */
public class ItemXpCollectorMenu extends AbstractContainerMenu {
    public static final int WITHDRAW_XP_BUTTON = 0;

    private static final int ROWS = 6;
    private static final int COLLECTOR_SLOTS = ROWS * 9;
    // ItemXpCollectorScreen draws the chest texture 15 px below topPos, so every slot sits 15 px
    // lower than in a plain chest.
    private static final int TEXTURE_Y = 15;

    private final Container container;
    private final ContainerData data;

    /**
     * Client-side constructor. The slots show an empty local copy until the server syncs them.
     */
    public ItemXpCollectorMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, clientContainer(), new SimpleContainerData(1));
    }

    public ItemXpCollectorMenu(int containerId, Inventory inventory, Container container, ContainerData data) {
        super(ModMenuTypes.ITEM_XP_COLLECTOR, containerId);
        checkContainerSize(container, COLLECTOR_SLOTS);
        checkContainerDataCount(data, 1);
        this.container = container;
        this.data = data;

        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < 9; col++) {
                this.addSlot(new Slot(container, col + row * 9, 8 + col * 18, TEXTURE_Y + 18 + row * 18));
            }
        }

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.addSlot(new Slot(inventory, 9 + col + row * 9, 8 + col * 18, TEXTURE_Y + 140 + row * 18));
            }
        }

        for (int col = 0; col < 9; col++) {
            this.addSlot(new Slot(inventory, col, 8 + col * 18, TEXTURE_Y + 198));
        }

        // Syncs data index 0, the stored XP, to the client.
        this.addDataSlots(data);
    }

    private static Container clientContainer() {
        NonNullList<ItemStack> items = NonNullList.withSize(COLLECTOR_SLOTS, ItemStack.EMPTY);
        return (ImplementedContainer) () -> items;
    }

    public int getStoredXp() {
        return this.data.get(0);
    }

    public int getMaxXp() {
        return ItemXpCollectorBlockEntity.MAX_XP;
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        // Only the server copy holds the block entity.
        if (id == WITHDRAW_XP_BUTTON && this.container instanceof ItemXpCollectorBlockEntity collector && player instanceof ServerPlayer serverPlayer) {
            collector.withdrawXp(serverPlayer);
            return true;
        }
        return false;
    }

    @Override
    public boolean stillValid(Player player) {
        return this.container.stillValid(player);
    }

    /**
     * Moves a collector stack into the player's inventory, filling from the hotbar end, and a
     * player stack into the collector.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;

        ItemStack stack = slot.getItem();
        ItemStack moved = stack.copy();
        boolean fromCollector = index < COLLECTOR_SLOTS;

        if (!this.moveItemStackTo(stack, fromCollector ? COLLECTOR_SLOTS : 0, fromCollector ? this.slots.size() : COLLECTOR_SLOTS, fromCollector)) {
            return ItemStack.EMPTY;
        }

        if (stack.isEmpty()) slot.set(ItemStack.EMPTY);
        else slot.setChanged();
        return moved;
    }
}
