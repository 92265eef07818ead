// Stand-in for Minecraft's state definition: the properties a block declares and its first state.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public final class StateDefinition<O, S> {
    private final BlockState any;

    private StateDefinition(BlockState any) { this.any = any; }

    public BlockState any() { return any; }

    public static final class Builder<O, S> {
        private final O owner;
        private final List<EnumProperty<?>> properties = new ArrayList<>();

        public Builder(O owner) { this.owner = owner; }

        public Builder<O, S> add(EnumProperty<?>... added) { properties.addAll(List.of(added)); return this; }

        public StateDefinition<O, S> create() {
            Map<EnumProperty<?>, Object> values = new LinkedHashMap<>();
            // Builds only one state, each property at its first value, while Minecraft builds a
            // state for every combination of values.
            for (EnumProperty<?> p : properties) values.put(p, p.values().get(0));
            return new StateDefinition<>(new BlockState((Block) owner, values));
        }
    }
}
