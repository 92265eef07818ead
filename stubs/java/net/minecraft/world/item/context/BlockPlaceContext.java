// Stand-in for Minecraft's placement context: who places a block where, and which way they look.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public record BlockPlaceContext(Level level, Player player, BlockPos clickedPos) {
    public Level getLevel() { return level; }
    public Player getPlayer() { return player; }
    public BlockPos getClickedPos() { return clickedPos; }

    public Direction getHorizontalDirection() { return Direction.fromYRot(player.getYRot()); }

    public Direction getNearestLookingDirection() {
        Vec3 look = player.getLookAngle();
        return Direction.getNearest(look.x, look.y, look.z);
    }
}
