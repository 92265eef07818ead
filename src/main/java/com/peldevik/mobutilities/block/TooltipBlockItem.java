/*
 * Defines a block item that shows one extra tooltip line, in gray. The line's text is looked up
 * from a translation key given when the item is made, so each block can carry its own description.
 */
package com.peldevik.mobutilities.block;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.block.Block;

/**
 * A block item whose tooltip adds one translated line under the name.
 */
public class TooltipBlockItem extends BlockItem {
    /**
     * A translation key, resolved each time the tooltip is built, not when the item is made.
     */
    private final String tooltipKey;

    public TooltipBlockItem(Block block, Item.Properties properties, String tooltipKey) {
        super(block, properties);
        this.tooltipKey = tooltipKey;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        // Adds exactly one line after the name. StartTest relies on this when it expects every mod
        // item to show two tooltip lines.
        tooltip.accept(Component.translatable(this.tooltipKey).withStyle(ChatFormatting.GRAY));
    }
}
