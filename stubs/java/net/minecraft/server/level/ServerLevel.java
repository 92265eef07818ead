// Stand-in for Minecraft's server world: a Level that finds entities by UUID and hands out damage sources.
package net.minecraft.server.level;

import java.util.UUID;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final DamageSources damageSources = new DamageSources();

    public ServerLevel() { super(false); }

    public Entity getEntity(UUID uuid) {
        for (Entity e : entities) if (!e.isRemoved() && e.getUUID().equals(uuid)) return e;
        return null;
    }

    public DamageSources damageSources() { return damageSources; }
}
