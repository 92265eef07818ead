// Stand-in for Minecraft's saved-data reader.
package net.minecraft.world.level.storage;

import java.util.Optional;

public interface ValueInput {
    int getIntOr(String key, int fallback);

    Optional<Object> read(String key);
}
