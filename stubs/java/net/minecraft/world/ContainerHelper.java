// Stand-in for Minecraft's container helpers: slot removal and saving items by slot.
package net.minecraft.world;

import java.util.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.*;

public final class ContainerHelper {
    public static ItemStack removeItem(List<ItemStack> items, int slot, int count) {
        return slot >= 0 && slot < items.size() && count > 0 && !items.get(slot).isEmpty() ? items.get(slot).split(count) : ItemStack.EMPTY;
    }

    public static ItemStack takeItem(List<ItemStack> items, int slot) {
        return slot >= 0 && slot < items.size() ? items.set(slot, ItemStack.EMPTY) : ItemStack.EMPTY;
    }

    public static void saveAllItems(ValueOutput output, List<ItemStack> items) {
        Map<Integer, ItemStack> saved = new TreeMap<>();
        for (int i = 0; i < items.size(); i++) if (!items.get(i).isEmpty()) saved.put(i, items.get(i).copy());
        output.store("Items", saved);
    }

    @SuppressWarnings("unchecked")
    public static void loadAllItems(ValueInput input, List<ItemStack> items) {
        // A saved slot outside the list's range throws here, whereas the game skips it.
        input.read("Items").ifPresent(saved -> ((Map<Integer, ItemStack>) saved).forEach((i, stack) -> items.set(i, stack.copy())));
    }
}
