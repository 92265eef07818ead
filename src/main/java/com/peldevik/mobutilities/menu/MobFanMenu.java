/*
 * A menu without slots that lets a player step a mob fan's range down or up. On the server it
 * holds the fan block entity and the data source it was given. On the client, the short
 * constructor supplies no fan and a fresh one-value holder, which the synced data slot fills in.
 * Button clicks arrive through clickMenuButton and change the fan directly.
 */
package com.peldevik.mobutilities.menu;

import com.peldevik.mobutilities.block.entity.MobFanBlockEntity;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;

public class MobFanMenu extends AbstractContainerMenu {
    /**
     * These button ids are shared with the screen, which sends them through
     * handleInventoryButtonClick.
     */
    public static final int DECREASE_RANGE_BUTTON = 0;
    public static final int INCREASE_RANGE_BUTTON = 1;

    private final MobFanBlockEntity fan;
    private final ContainerData data;

    public MobFanMenu(int containerId, Inventory inventory) {
        // Client-side form used by the menu type factory: no block entity, and a one-value data
        // holder that reads 0 until the server syncs it.
        this(containerId, inventory, null, new SimpleContainerData(1));
    }

    public MobFanMenu(int containerId, Inventory inventory, MobFanBlockEntity fan, ContainerData data) {
        super(ModMenuTypes.MOB_FAN, containerId);
        this.fan = fan;
        this.data = data;
        // The data must hold at least one value; index 0 is the range read by getFanRange.
        // Registering it as data slots keeps the client copy in step with the server.
        checkContainerDataCount(data, 1);
        this.addDataSlots(data);
    }

    public int getFanRange() {
        return this.data.get(0);
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        // Without a fan, as in the client-side copy, no button has any effect.
        if (this.fan == null) return false;
        if (id == DECREASE_RANGE_BUTTON) {
            // Steps by one from the fan's current value; setFanRange receives the raw result, and
            // any limit on it is applied there.
            this.fan.setFanRange(this.fan.getFanRange() - 1);
            return true;
        }
        if (id == INCREASE_RANGE_BUTTON) {
            this.fan.setFanRange(this.fan.getFanRange() + 1);
            return true;
        }
        return false;
    }

    @Override
    public boolean stillValid(Player player) {
        // A client menu without a fan is always valid; otherwise the player must still pass the
        // block entity distance check.
        return this.fan == null || Container.stillValidBlockEntity(this.fan, player);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int slot) {
        // This menu has no inventory slots, so there is nothing to move.
        return ItemStack.EMPTY;
    }
}
