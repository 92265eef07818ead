// Stand-in for Minecraft's blocks: the few the mod, its example and tests place.
package net.minecraft.world.level.block;

import java.util.function.Function;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    /**
     * A plain Block here, while Minecraft's air is an AirBlock.
     */
    public static final Block AIR = register("air", Block::new, Properties.of().noCollission());
    public static final Block STONE = register("stone", Block::new, Properties.of());
    public static final Block REDSTONE_BLOCK = register("redstone_block", Block::new, Properties.of());
    public static final Block SPAWNER = register("spawner", SpawnerBlock::new, Properties.of());

    private static Block register(String name, Function<Properties, Block> factory, Properties properties) {
        return factory.apply(properties.setId(ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name))));
    }
}
