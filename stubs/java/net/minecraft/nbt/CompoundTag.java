// Stand-in for Minecraft's saved data: named values in a map, read and written through ValueInput and ValueOutput.
package net.minecraft.nbt;

import java.util.*;
import net.minecraft.world.level.storage.*;

public class CompoundTag implements ValueInput, ValueOutput {
    private final Map<String, Object> values = new HashMap<>();

    @Override public void putInt(String key, int value) { values.put(key, value); }
    @Override public void store(String key, Object value) { values.put(key, value); }
    @Override public int getIntOr(String key, int fallback) { return values.get(key) instanceof Integer i ? i : fallback; }
    @Override public Optional<Object> read(String key) { return Optional.ofNullable(values.get(key)); }
}
