// Stand-in for Minecraft's item: its id, translation key, stack size and tooltip hook.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.block.Block;

/**
 * Builds the translation key from its properties, but keeps no data components, unlike Minecraft's
 * item, whose stack size and name come from them.
 */
public class Item {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final ResourceKey<Item> id;
    private final String descriptionId;
    private final int maxStackSize;

    public Item(Properties properties) {
        this.id = properties.id;
        this.descriptionId = (properties.blockDescriptionPrefix ? "block." : "item.")
                + id.location().namespace() + "." + id.location().path();
        this.maxStackSize = properties.maxStackSize;
    }

    public String getDescriptionId() { return descriptionId; }
    public int getDefaultMaxStackSize() { return maxStackSize; }
    public Component getName(ItemStack stack) { return Component.translatable(descriptionId); }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
    }

    @Override public String toString() { return id.location().toString(); }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() { };
    }

    public static class Properties {
        private ResourceKey<Item> id;
        private boolean blockDescriptionPrefix;
        private int maxStackSize = 64;

        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
        public Properties useBlockDescriptionPrefix() { blockDescriptionPrefix = true; return this; }
        public Properties stacksTo(int max) { maxStackSize = max; return this; }
    }
}
