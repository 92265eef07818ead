// Stand-in for Minecraft's spawner block: holds a spawner block entity ticked on the server.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

public class SpawnerBlock extends BaseEntityBlock {
    public SpawnerBlock(Properties properties) { super(properties); }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new SpawnerBlockEntity(pos, state); }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // No client ticker here, while Minecraft's spawner also ticks on the client.
        return level.isClientSide() ? null : createTickerHelper(type, BlockEntityType.MOB_SPAWNER, SpawnerBlockEntity::serverTick);
    }
}
