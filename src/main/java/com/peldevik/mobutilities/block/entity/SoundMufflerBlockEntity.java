/*
 * Each tick, silences non-player living entities in a cube around the block and restores their
 * earlier silent state once they leave it. The same happens when the block entity is removed; mobs
 * that die are dropped without a restore. controlledMobs keys each mob by identity and stores
 * whether it was already silent on its own. The muffled tag separates silence this block applied
 * from silence the mob had before.
 */
package com.peldevik.mobutilities.block.entity;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class SoundMufflerBlockEntity extends BlockEntity
{
    // Marks a mob this block silenced. The tag is saved with the mob, so a reload does not
    // mistake the silence for its own.
    private static final String MUFFLED_TAG = "bladesmobutilities.muffled";

    // Mobs silenced by this block, mapped to their silent state before that
    private final Map<LivingEntity, Boolean> controlledMobs = new IdentityHashMap<>();

    public SoundMufflerBlockEntity(BlockPos pos, BlockState state)
    {
        super(ModBlockEntities.SOUND_MUFFLER, pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, SoundMufflerBlockEntity be)
    {
        // Runs from 5 blocks below the block's corner to 6 above, an 11-block cube centred on the
        // block.
        AABB area = new AABB(
                pos.getX() - 5.0D,
                pos.getY() - 5.0D,
                pos.getZ() - 5.0D,
                pos.getX() + 6.0D,
                pos.getY() + 6.0D,
                pos.getZ() + 6.0D
        );

        List<LivingEntity> current = level.getEntitiesOfClass(
                LivingEntity.class,
                area,
                entity -> !(entity instanceof Player) && entity.isAlive()
        );

        for (LivingEntity mob : current)
        {
            if (!be.controlledMobs.containsKey(mob))
            {
                // A mob that is silent and carries the tag was silenced by a muffler earlier, e.g.
                // before a reload, so its stored original state is not silent.
                be.controlledMobs.put(mob, mob.isSilent() && !mob.getTags().contains(MUFFLED_TAG));
            }

            // The tag is added only when this block changes the silence; a mob that is silent on
            // its own stays untagged.
            if (!mob.isSilent())
            {
                mob.setSilent(true);
                mob.addTag(MUFFLED_TAG);
            }
        }

        Iterator<Map.Entry<LivingEntity, Boolean>> iterator = be.controlledMobs.entrySet().iterator();

        while (iterator.hasNext())
        {
            Map.Entry<LivingEntity, Boolean> entry = iterator.next();
            LivingEntity mob = entry.getKey();

            // Entries for mobs that left the area or died are removed; only living ones get their
            // silence restored and the tag removed.
            if (!current.contains(mob) || !mob.isAlive())
            {
                if (mob.isAlive())
                {
                    mob.setSilent(entry.getValue());
                    mob.removeTag(MUFFLED_TAG);
                }

                iterator.remove();
            }
        }
    }

    /**
     * Puts every live tracked mob back to its stored silent state, removes the tag, and empties
     * the map.
     */
    private void restoreControlledMobs()
    {
        for (Map.Entry<LivingEntity, Boolean> entry : controlledMobs.entrySet())
        {
            LivingEntity mob = entry.getKey();
            if (mob != null && mob.isAlive())
            {
                mob.setSilent(entry.getValue());
                mob.removeTag(MUFFLED_TAG);
            }
        }

        controlledMobs.clear();
    }

    @Override
    public void setRemoved()
    {
        // Restores the mobs first so none stays silenced after the block entity is gone.
        restoreControlledMobs();
        super.setRemoved();
    }
}
