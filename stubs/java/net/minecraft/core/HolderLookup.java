// Stand-in for Minecraft's registry lookup: a type only.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
