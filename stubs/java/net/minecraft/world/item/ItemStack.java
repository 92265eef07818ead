// Stand-in for Minecraft's item stack: an item and a count.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }

    public Item getItem() { return item; }
    public boolean isEmpty() { return this == EMPTY || item == null || count <= 0; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void grow(int n) { setCount(count + n); }
    public void shrink(int n) { setCount(count - n); }
    public int getMaxStackSize() { return item == null ? 64 : item.getDefaultMaxStackSize(); }
    public void limitSize(int max) { if (!isEmpty() && count > max) setCount(max); }

    public ItemStack copy() { return isEmpty() ? EMPTY : new ItemStack(item, count); }

    public ItemStack split(int n) {
        ItemStack part = copy();
        part.setCount(Math.min(n, getCount()));
        shrink(part.getCount());
        return part;
    }

    /**
     * Compares only the item, as these stacks carry no data components; Minecraft's check also
     * requires equal components.
     */
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.isEmpty() ? b.isEmpty() : !b.isEmpty() && a.item == b.item; }
    public static boolean matches(ItemStack a, ItemStack b) { return isSameItemSameComponents(a, b) && a.getCount() == b.getCount(); }

    public Component getHoverName() { return item.getName(this); }

    /** The name, then what the item adds. */
    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(getHoverName());
        item.appendHoverText(this, context, TooltipDisplay.DEFAULT, lines::add, flag);
        return lines;
    }

    @Override public String toString() { return isEmpty() ? "empty" : count + " " + item; }
}
