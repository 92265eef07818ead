// Stand-in for Minecraft's block: id, states, placement, name and item.
package net.minecraft.world.level.block;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.shapes.*;

public class Block extends BlockBehaviour {
    public static final int UPDATE_ALL = 3;

    protected final StateDefinition<Block, BlockState> stateDefinition;
    private final String descriptionId;
    private BlockState defaultState;

    public Block(Properties properties) {
        super(properties);
        if (properties.id() == null) throw new IllegalStateException("Block id not set");
        descriptionId = "block." + properties.id().location().namespace() + "." + properties.id().location().path();
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        createBlockStateDefinition(builder);
        stateDefinition = builder.create();
        defaultState = stateDefinition.any();
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void registerDefaultState(BlockState state) { defaultState = state; }

    public final BlockState defaultBlockState() { return defaultState; }

    public BlockState getStateForPlacement(BlockPlaceContext context) { return defaultBlockState(); }

    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Shapes.box(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
    }

    /**
     * A block with no item gives null here, while Minecraft gives the air item.
     */
    public Item asItem() { return Item.BY_BLOCK.get(this); }

    public String getDescriptionId() { return descriptionId; }

    public Component getName() { return Component.translatable(descriptionId); }

    /**
     * Gives just the id, such as minecraft:stone, where Minecraft wraps it as
     * Block{minecraft:stone}.
     */
    @Override public String toString() { return properties.id().location().toString(); }
}
