// Stand-in for Minecraft's entity types: the ones the mod and its example use.
package net.minecraft.world.entity;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.player.Player;

/**
 * Types here hold only a translation key and box size, unlike Minecraft's, which also carry a
 * factory and category.
 */
public final class EntityTypes {
    public static final EntityType<Zombie> ZOMBIE = new EntityType<>("entity.minecraft.zombie", 0.6F, 1.95F);
    public static final EntityType<Player> PLAYER = new EntityType<>("entity.minecraft.player", 0.6F, 1.8F);
    public static final EntityType<ItemEntity> ITEM = new EntityType<>("entity.minecraft.item", 0.25F, 0.25F);
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = new EntityType<>("entity.minecraft.experience_orb", 0.5F, 0.5F);
    public static final EntityType<Display.BlockDisplay> BLOCK_DISPLAY = new EntityType<>("entity.minecraft.block_display", 0.0F, 0.0F);
}
