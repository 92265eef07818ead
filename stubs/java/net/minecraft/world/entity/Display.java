// Stand-in for Minecraft's display entities: a block display keeps what it was told to show.
package net.minecraft.world.entity;

import com.mojang.math.Transformation;
import net.minecraft.util.Brightness;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Display extends Entity {
    private Transformation transformation;
    private Brightness brightnessOverride;
    private float shadowRadius, shadowStrength, viewRange, width, height;

    protected Display(EntityType<?> type, Level level) { super(type, level); }

    /**
     * These setters only store values; the game's display entity keeps them in synced entity data.
     */
    public void setTransformation(Transformation t) { transformation = t; }
    public void setBrightnessOverride(Brightness b) { brightnessOverride = b; }
    public void setShadowRadius(float r) { shadowRadius = r; }
    public void setShadowStrength(float s) { shadowStrength = s; }
    public void setViewRange(float r) { viewRange = r; }
    public void setWidth(float w) { width = w; }
    public void setHeight(float h) { height = h; }

    public static class BlockDisplay extends Display {
        private BlockState blockState;

        public BlockDisplay(EntityType<?> type, Level level) { super(type, level); }

        public void setBlockState(BlockState state) { blockState = state; }
    }
}
