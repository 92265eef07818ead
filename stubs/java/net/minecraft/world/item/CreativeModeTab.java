// Stand-in for Minecraft's creative tab: the output its contents are written to.
package net.minecraft.world.item;

public final class CreativeModeTab {
    public interface Output {
        void accept(Item item);
    }
}
