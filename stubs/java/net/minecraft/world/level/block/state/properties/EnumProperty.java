// Stand-in for Minecraft's enum block-state property: a name and its allowed values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public record EnumProperty<T extends Enum<T>>(String name, Class<T> type, List<T> values) {
    @SafeVarargs
    public static <T extends Enum<T>> EnumProperty<T> create(String name, Class<T> type, T... values) {
        return new EnumProperty<>(name, type, List.of(values.length > 0 ? values : type.getEnumConstants()));
    }

    @Override public String toString() { return name; }
}
