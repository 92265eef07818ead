// Stand-in for Minecraft's items: the few the example and tests hand around.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

public final class Items {
    public static final Item DIAMOND = item("diamond", 64);
    public static final Item ROTTEN_FLESH = item("rotten_flesh", 64);
    public static final Item IRON_SWORD = item("iron_sword", 1);

    private static Item item(String name, int maxStackSize) {
        return new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name))).stacksTo(maxStackSize));
    }
}
