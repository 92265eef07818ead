/*
 * Declares the item tag key bladesmobutilities:copper_blocks; the private constructor stops
 * instantiation.
 */
package com.peldevik.mobutilities;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public final class ModTags {
    public static final TagKey<Item> COPPER_BLOCKS =
            TagKey.create(Registries.ITEM, BladesMobUtilities.id("copper_blocks"));

    private ModTags() {
    }
}
