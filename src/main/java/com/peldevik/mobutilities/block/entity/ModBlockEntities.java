/*
 * Registers five block entity types in the built-in registry when the class loads, each tied to
 * its block or blocks through the Fabric builder. The sound muffler type is bound to two blocks.
 * initialize has an empty body; calling it loads the class, which runs these static registrations.
 */
package com.peldevik.mobutilities.block.entity;

import com.peldevik.mobutilities.BladesMobUtilities;
import com.peldevik.mobutilities.block.ModBlocks;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ModBlockEntities
{
    public static final BlockEntityType<MobFanBlockEntity> MOB_FAN = register(
            "mob_fan",
            MobFanBlockEntity::new,
            ModBlocks.MOB_FAN
    );

    public static final BlockEntityType<MobConveyorBlockEntity> MOB_CONVEYOR = register(
            "mob_conveyor",
            MobConveyorBlockEntity::new,
            ModBlocks.MOB_CONVEYOR
    );

    public static final BlockEntityType<MobLaserBlockEntity> MOB_LASER = register(
            "mob_laser",
            MobLaserBlockEntity::new,
            ModBlocks.MOB_LASER
    );

    public static final BlockEntityType<ItemXpCollectorBlockEntity> ITEM_XP_COLLECTOR = register(
            "item_xp_collector",
            ItemXpCollectorBlockEntity::new,
            ModBlocks.ITEM_XP_COLLECTOR
    );

    public static final BlockEntityType<SoundMufflerBlockEntity> SOUND_MUFFLER = register(
            "sound_muffler",
            SoundMufflerBlockEntity::new,
            ModBlocks.SOUND_MUFFLER,
            ModBlocks.MUFFLED_MOB_SPAWN_UPGRADER
    );

    /**
     * The cast lets a factory for a subtype be passed to the builder, which takes Factory<T>; the
     * unchecked warning from that cast is suppressed.
     */
    @SuppressWarnings("unchecked")
    private static <T extends BlockEntity> BlockEntityType<T> register(
            String name,
            FabricBlockEntityTypeBuilder.Factory<? extends T> factory,
            Block... blocks
    )
    {
        // Registers under the id that BladesMobUtilities.id builds from the name.
        return Registry.register(
                BuiltInRegistries.BLOCK_ENTITY_TYPE,
                BladesMobUtilities.id(name),
                FabricBlockEntityTypeBuilder.create(
                        (FabricBlockEntityTypeBuilder.Factory<T>) factory,
                        blocks
                ).build()
        );
    }

    public static void initialize()
    {
    }
}
