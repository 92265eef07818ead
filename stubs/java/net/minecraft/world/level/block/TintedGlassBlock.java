// Stand-in for Minecraft's tinted glass: a plain full block.
package net.minecraft.world.level.block;

public class TintedGlassBlock extends Block {
    public TintedGlassBlock(Properties properties) { super(properties); }
}
