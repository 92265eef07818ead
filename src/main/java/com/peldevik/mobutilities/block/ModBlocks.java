/*
 * Builds and registers the mod's nine blocks as static initialization runs, each with a
 * TooltipBlockItem under its paired key, then lists eight of their items in the functional blocks
 * creative tab. Every field goes through the four-argument register, which has the three-argument
 * one build and register the block before its item is registered. The property helpers set
 * hardness and sound for each kind of block, and initialize only adds the tab listener.
 */
package com.peldevik.mobutilities.block;

import java.util.function.Function;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.references.BlockItemId;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.TintedGlassBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class ModBlocks {
    /**
     * Fields register in declaration order while the class initializes.
     */
    public static final Block MOB_FAN = register(
            ModBlockItemIds.MOB_FAN,
            MobFanBlock::new,
            machineProps(),
            "tooltip.bladesmobutilities.mob_fan"
    );

    public static final Block MOB_CONVEYOR = register(
            ModBlockItemIds.MOB_CONVEYOR,
            MobConveyorBlock::new,
            conveyorProps(),
            "tooltip.bladesmobutilities.mob_conveyor"
    );

    public static final Block MOB_LASER = register(
            ModBlockItemIds.MOB_LASER,
            MobLaserBlock::new,
            machineProps(),
            "tooltip.bladesmobutilities.mob_laser"
    );

    public static final Block ITEM_XP_COLLECTOR = register(
            ModBlockItemIds.ITEM_XP_COLLECTOR,
            ItemXpCollectorBlock::new,
            machineProps(),
            "tooltip.bladesmobutilities.item_xp_collector"
    );

    public static final Block SPAWN_EXTENDER = register(
            ModBlockItemIds.SPAWN_EXTENDER,
            SpawnExtenderBlock::new,
            machineProps(),
            "tooltip.bladesmobutilities.spawn_extender"
    );

    public static final Block SOUND_MUFFLER = register(
            ModBlockItemIds.SOUND_MUFFLER,
            SoundMufflerBlock::new,
            machineProps(),
            "tooltip.bladesmobutilities.sound_muffler"
    );

    public static final Block MUFFLED_MOB_SPAWN_UPGRADER = register(
            ModBlockItemIds.MUFFLED_MOB_SPAWN_UPGRADER,
            MuffledMobSpawnUpgraderBlock::new,
            machineProps(),
            "tooltip.bladesmobutilities.muffled_mob_spawn_upgrader"
    );

    /**
     * Uses vanilla TintedGlassBlock with the glass properties, so it behaves as tinted glass.
     */
    public static final Block MOB_GLASS = register(
            ModBlockItemIds.MOB_GLASS,
            TintedGlassBlock::new,
            glassProps(),
            "tooltip.bladesmobutilities.mob_glass"
    );

    public static final Block MOB_KILL_WINDOW = register(
            ModBlockItemIds.MOB_KILL_WINDOW,
            MobKillWindowBlock::new,
            machineProps(),
            "tooltip.bladesmobutilities.mob_kill_window"
    );

    /**
     * Sets hardness and blast resistance to 3.5 with metal sounds. Each call returns a new
     * Properties object, which matters because register writes the block id into it.
     */
    private static BlockBehaviour.Properties machineProps() {
        return BlockBehaviour.Properties.of()
                .strength(3.5F)
                .sound(SoundType.METAL);
    }

    /**
     * Softer than machineProps, at 0.8.
     */
    private static BlockBehaviour.Properties conveyorProps() {
        return BlockBehaviour.Properties.of()
                .strength(0.8F)
                .sound(SoundType.METAL);
    }

    /**
     * noOcclusion keeps neighbouring faces drawn behind this see-through block, and 0.3 makes it
     * quick to break.
     */
    private static BlockBehaviour.Properties glassProps() {
        return BlockBehaviour.Properties.of()
                .strength(0.3F)
                .sound(SoundType.GLASS)
                .noOcclusion();
    }

    private static Block register(
            ResourceKey<Block> id,
            Function<BlockBehaviour.Properties, Block> factory,
            BlockBehaviour.Properties properties
    ) {
        // The id is set on the properties before the factory runs, because block construction
        // reads the id from there.
        Block block = factory.apply(properties.setId(id));
        return Registry.register(BuiltInRegistries.BLOCK, id, block);
    }

    private static Block register(
            BlockItemId id,
            Function<BlockBehaviour.Properties, Block> factory,
            BlockBehaviour.Properties properties,
            String tooltipKey
    ) {
        Block block = register(id.block(), factory, properties);

        // useBlockDescriptionPrefix names the item with the block's translation key, and the item
        // wraps the block registered just above.
        Registry.register(
                BuiltInRegistries.ITEM,
                id.item(),
                new TooltipBlockItem(
                        block,
                        new Item.Properties().useBlockDescriptionPrefix().setId(id.item()),
                        tooltipKey
                )
        );

        return block;
    }

    /**
     * Call this once from mod initialization: the first reference to ModBlocks runs all the
     * registrations above. The listener adds eight items in this order; MUFFLED_MOB_SPAWN_UPGRADER
     * has an item but is not listed.
     */
    public static void initialize() {
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS)
                .register(entries -> {
                    entries.accept(MOB_FAN.asItem());
                    entries.accept(MOB_CONVEYOR.asItem());
                    entries.accept(MOB_LASER.asItem());
                    entries.accept(ITEM_XP_COLLECTOR.asItem());
                    entries.accept(SPAWN_EXTENDER.asItem());
                    entries.accept(SOUND_MUFFLER.asItem());
                    entries.accept(MOB_GLASS.asItem());
                    entries.accept(MOB_KILL_WINDOW.asItem());
                });
    }
}
