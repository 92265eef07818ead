// Stand-in for Minecraft's spawner logic: its two private settings only; it spawns nothing.
package net.minecraft.world.level;

public class BaseSpawner {
    private int spawnCount = 4;
    private int maxNearbyEntities = 6;
}
