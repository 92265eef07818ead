/*
 * Declares nine paired block and item ids from names in the mod's namespace; ModBlocks uses
 * id.block() to register each block and id.item() for its item.
 */
package com.peldevik.mobutilities.block;

import com.peldevik.mobutilities.BladesMobUtilities;

import net.minecraft.references.BlockItemId;
import net.minecraft.resources.Identifier;

public final class ModBlockItemIds {
    public static final BlockItemId MOB_FAN = create("mob_fan");
    public static final BlockItemId MOB_CONVEYOR = create("mob_conveyor");
    public static final BlockItemId MOB_LASER = create("mob_laser");
    public static final BlockItemId ITEM_XP_COLLECTOR = create("item_xp_collector");
    public static final BlockItemId SPAWN_EXTENDER = create("spawn_extender");
    public static final BlockItemId SOUND_MUFFLER = create("sound_muffler");
    public static final BlockItemId MUFFLED_MOB_SPAWN_UPGRADER = create("muffled_mob_spawn_upgrader");
    public static final BlockItemId MOB_GLASS = create("mob_glass");
    public static final BlockItemId MOB_KILL_WINDOW = create("mob_kill_window");

    /**
     * Passes the same identifier for both, so block and item share one name, such as
     * bladesmobutilities:mob_fan.
     */
    private static BlockItemId create(String name) {
        Identifier id = BladesMobUtilities.id(name);
        return BlockItemId.create(id, id);
    }
}
