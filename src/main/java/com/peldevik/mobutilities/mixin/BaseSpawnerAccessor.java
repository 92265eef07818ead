/*
 * Mixin accessor that exposes BaseSpawner's spawnCount and maxNearbyEntities fields as getter and
 * setter pairs. Other code can cast a spawner to this interface to change how many mobs it spawns
 * per attempt and its cap on nearby mobs.
 */
package com.peldevik.mobutilities.mixin;

import net.minecraft.world.level.BaseSpawner;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(BaseSpawner.class)
public interface BaseSpawnerAccessor {
    @Accessor("spawnCount")
    int blades$getSpawnCount();

    @Accessor("spawnCount")
    void blades$setSpawnCount(int spawnCount);

    @Accessor("maxNearbyEntities")
    int blades$getMaxNearbyEntities();

    @Accessor("maxNearbyEntities")
    void blades$setMaxNearbyEntities(int maxNearbyEntities);
}
