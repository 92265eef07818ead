// Stand-in for Minecraft's entity type: its translation key and box size.
package net.minecraft.world.entity;

public record EntityType<T extends Entity>(String descriptionId, float width, float height) {
    public String getDescriptionId() { return descriptionId; }
}
