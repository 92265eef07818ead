/*
 * Exercises each machine in its own small ServerLevel made with Worlds. A block goes at ORIGIN,
 * then mobs, players, items or orbs go around it. One or more level ticks run before motion,
 * health, removal, displays or the saved tag are checked. No test shares a level with another, so
 * results cannot leak between them. The helpers at the end compare motion to within 1e-9 and count
 * block displays within 12 blocks of ORIGIN.
 */
package com.peldevik.mobutilities.block;

import static com.peldevik.mobutilities.Worlds.*;
import static org.junit.jupiter.api.Assertions.*;

import com.peldevik.mobutilities.SoundMufflerUtil;
import com.peldevik.mobutilities.block.entity.MobFanBlockEntity;
import com.peldevik.mobutilities.block.entity.MobStacking;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import org.junit.jupiter.api.Test;

class MachinesTest {
    @Test
    void fanPushesAlongFacingWithinItsClearRange() {
        ServerLevel level = levelWith(ModBlocks.MOB_FAN, MobFanBlock.FACING, Direction.EAST);
        // inRange is three blocks east of the fan's centre. beyond, at x 9.5, is outside the
        // default range.
        Zombie inRange = zombie(level, 3.5, 64, 0.5), beyond = zombie(level, 9.5, 64, 0.5);
        inRange.setDeltaMovement(0.0, -0.3, 0.1);
        Player sneaking = new Player(level);
        sneaking.setPos(5.5, 64, 0.5);
        sneaking.setShiftKeyDown(true);
        level.addFreshEntity(sneaking);
        level.tick();
        // The fan adds 0.42 along x only. The zombie's own y -0.3 and z 0.1 stay as they were.
        assertMotion(inRange, 0.42, -0.3, 0.1);
        assertMotion(beyond, 0, 0, 0);
        // A sneaking player in range is not pushed.
        assertMotion(sneaking, 0, 0, 0);

        level.setBlock(ORIGIN.offset(2, 0, 0), ModBlocks.MOB_CONVEYOR.defaultBlockState(), Block.UPDATE_ALL);
        inRange.setDeltaMovement(0, 0, 0);
        level.tick();
        // A conveyor two blocks out does not stop the push.
        assertMotion(inRange, 0.42, 0, 0);

        level.setBlock(ORIGIN.offset(2, 0, 0), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        inRange.setDeltaMovement(0, 0, 0);
        level.tick();
        // A stone block between the fan and the zombie stops the push, so only a clear path
        // counts.
        assertMotion(inRange, 0, 0, 0);
    }

    @Test
    void fanRangeIsClampedAndSaved() {
        MobFanBlockEntity fan = (MobFanBlockEntity) levelWith(ModBlocks.MOB_FAN, null, null).getBlockEntity(ORIGIN);
        fan.setFanRange(15);
        // Ranges above 10 become 10, and those below 1 become 1.
        assertEquals(10, fan.getFanRange());
        fan.setFanRange(0);
        assertEquals(1, fan.getFanRange());
        fan.setFanRange(3);
        CompoundTag tag = fan.saveWithoutMetadata(null);
        // The range is saved as FanRange. A fresh block entity loading that tag gets 3 back.
        assertEquals(3, tag.getIntOr("FanRange", -1));
        MobFanBlockEntity loaded = new MobFanBlockEntity(ORIGIN, fan.getBlockState());
        loaded.loadWithComponents(tag);
        assertEquals(3, loaded.getFanRange());
    }

    @Test
    void conveyorCarriesMobsBackwardTowardItsCentreLine() {
        ServerLevel level = levelWith(ModBlocks.MOB_CONVEYOR, MobConveyorBlock.FACING, Direction.NORTH);
        Zombie mob = zombie(level, 0.3, 64.375, 0.5);
        Player sneaking = new Player(level);
        sneaking.setPos(0.5, 64.375, 0.5);
        sneaking.setShiftKeyDown(true);
        level.addFreshEntity(sneaking);
        level.tick();
        // x 0.3 is 0.2 west of the centre line x 0.5, so it gets +0.07 toward it. The belt faces
        // north, so +0.2 along z moves the zombie south, away from the front.
        assertMotion(mob, 0.07, 0, 0.2);
        assertMotion(sneaking, 0, 0, 0);
    }

    @Test
    void laserLeavesMobsAtOneHealthKillsMountsAndSparesPlayers() {
        ServerLevel level = levelWith(ModBlocks.MOB_LASER, DirectionalMachineBlock.FACING, Direction.EAST);
        // mob is three blocks out in the beam. The rider and its mount are six blocks out, with
        // the player between them at x 5.5.
        Zombie mob = zombie(level, 3.5, 64, 0.5), rider = zombie(level, 6.5, 64, 0.5), mount = zombie(level, 6.5, 64, 0.5);
        rider.startRiding(mount);
        Player player = new Player(level);
        player.setPos(5.5, 64, 0.5);
        level.addFreshEntity(player);
        tick(level, 3);
        // Three ticks leave the mob at 1 health and still alive. The mounted pair dies, and the
        // player keeps all 20 health.
        assertEquals(1.0F, mob.getHealth());
        assertTrue(mob.isAlive());
        assertFalse(rider.isAlive() || mount.isAlive());
        assertEquals(20.0F, player.getHealth());
        // The beam is drawn with eight block displays.
        assertEquals(8, displays(level));

        Display.BlockDisplay unrelated = new Display.BlockDisplay(EntityTypes.BLOCK_DISPLAY, level);
        unrelated.setPos(3.5, 64.5, 0.5);
        level.addFreshEntity(unrelated);
        // Discards one laser display and leaves the unrelated one. After a tick the count is 9:
        // the laser put back its eight, and the unrelated one is still there.
        level.getEntitiesOfClass(Display.BlockDisplay.class, new AABB(ORIGIN).inflate(12), d -> d != unrelated).get(0).discard();
        level.tick();
        assertEquals(9, displays(level));
        level.setBlock(ORIGIN.offset(1, 0, 0), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        level.tick();
        // Stone just in front of the laser leaves only the unrelated display, so a blocked beam
        // has no displays of its own.
        assertEquals(1, displays(level));
        level.setBlock(ORIGIN.offset(1, 0, 0), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        level.tick();
        assertEquals(9, displays(level));
        level.setBlock(ORIGIN, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        level.tick();
        assertFalse(unrelated.isRemoved());
        // Removing the laser takes its displays away and leaves the unrelated one in place.
        assertEquals(1, displays(level));
    }

    @Test
    void collectorTakesWhatTouchesItsTopBackAndSidesOnly() {
        ServerLevel level = levelWith(ModBlocks.ITEM_XP_COLLECTOR, ItemXpCollectorBlock.FACING, Direction.NORTH);
        Container collector = (Container) level.getBlockEntity(ORIGIN);
        // Slots 0 to 51 hold swords and slot 52 has 60 diamonds, so the collector can take 4 + 64
        // = 68 more diamonds.
        for (int i = 0; i < 52; i++) collector.setItem(i, new ItemStack(Items.IRON_SWORD));
        collector.setItem(52, new ItemStack(Items.DIAMOND, 60));
        ItemEntity back = item(level, 0.5, 64.5, 1.2, 1), right = item(level, 1.2, 64.5, 0.5, 1), left = item(level, -0.2, 64.5, 0.5, 1);
        ItemEntity front = item(level, 0.5, 64.5, -0.5, 1), top = item(level, 0.5, 65.0, 0.5, 70);
        // Both zombies stand just west of the block, on a side, where the collector merges them.
        Zombie first = zombie(level, -0.6, 64.1, 0.5), second = zombie(level, -0.6, 64.1, 0.5);
        CompoundTag nearlyFull = new CompoundTag();
        nearlyFull.putInt("StoredXp", 9995);
        level.getBlockEntity(ORIGIN).loadWithComponents(nearlyFull);
        // Stored XP starts at 9995. The 7 orb would pass 10000 and is left, while the 5 orb fits.
        ExperienceOrb tooBig = orb(level, 7), fits = orb(level, 5);
        tick(level, 2);

        assertEquals(64, collector.getItem(52).getCount());
        assertEquals(64, collector.getItem(53).getCount());
        // The back, right and left items give 3 and the top gives 65, filling the 68 free. That
        // leaves 70 - 65 = 5 on top, and the front item is never taken.
        assertEquals(5, top.getItem().getCount());
        assertFalse(front.isRemoved());
        assertTrue(back.isRemoved() && right.isRemoved() && left.isRemoved());
        assertFalse(tooBig.isRemoved());
        assertTrue(fits.isRemoved());
        assertEquals(2, MobStacking.getCount(first));
        assertTrue(second.isRemoved());

        CompoundTag tag = level.getBlockEntity(ORIGIN).saveWithoutMetadata(null);
        // Stored XP ends at exactly 10000 after the 5 orb.
        assertEquals(10_000, tag.getIntOr("StoredXp", -1));
        BlockEntity loaded = ((ItemXpCollectorBlock) ModBlocks.ITEM_XP_COLLECTOR).newBlockEntity(ORIGIN, ModBlocks.ITEM_XP_COLLECTOR.defaultBlockState());
        loaded.loadWithComponents(tag);
        assertEquals(64, ((Container) loaded).getItem(53).getCount());
        // A block entity made fresh by the block and loaded from the saved tag gets back both the
        // full slot 53 and the swords.
        assertEquals(Items.IRON_SWORD, ((Container) loaded).getItem(0).getItem());
    }

    @Test
    void mufflerSilencesMobsInsideItsCubeAndRestoresThem() {
        ServerLevel level = levelWith(ModBlocks.SOUND_MUFFLER, null, null);
        // loud is five blocks east. quiet was silent already and must stay so, because the muffler
        // only gives sound back to mobs it silenced.
        Zombie loud = zombie(level, 5.5, 64, 0.5), quiet = zombie(level, -4.5, 64, 0.5);
        quiet.setSilent(true);
        level.tick();
        assertTrue(loud.isSilent());
        loud.setPos(7.5, 64, 0.5);
        level.tick();
        // Seven blocks east is outside the cube, and the zombie gets its sound back.
        assertFalse(loud.isSilent());
        loud.setPos(0.5, 66, 0.5);
        Zombie saved = zombie(level, 3.5, 64, 0.5);
        level.tick();
        ServerLevel reloaded = levelWith(ModBlocks.SOUND_MUFFLER, null, null);
        reloaded.addFreshEntity(saved);
        reloaded.tick();
        saved.setPos(7.5, 64, 0.5);
        reloaded.tick();
        // saved is silenced in one level and then ticked by another muffler's level. When it
        // leaves that muffler's range, it still gets its sound back.
        assertFalse(saved.isSilent());
        level.setBlock(ORIGIN, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        assertFalse(loud.isSilent());
        // Removing the muffler gives loud its sound back, even two blocks above it. quiet, silent
        // before, stays silent.
        assertTrue(quiet.isSilent());

        // A point 5 blocks west, 3.5 up and 5.4 south of the block centre still counts as muffled.
        assertTrue(SoundMufflerUtil.isMuffled(levelWith(ModBlocks.SOUND_MUFFLER, null, null), -4.5, 68.0, 5.9));
        // The spawn upgrader's own position does not count as muffled.
        assertFalse(SoundMufflerUtil.isMuffled(levelWith(ModBlocks.MUFFLED_MOB_SPAWN_UPGRADER, null, null), 0.5, 64.0, 0.5));
    }

    @Test
    void placedMachinesFaceThePlayerAndHorizontalOnesNeverFaceUpOrDown() {
        Player player = new Player(new ServerLevel());
        // Yaw 90 looks west and pitch 90 looks straight down.
        player.setYRot(90.0F);
        player.setXRot(90.0F);
        BlockPlaceContext lookingDownWest = new BlockPlaceContext(player.level(), player, ORIGIN);
        // The six-way machines face UP, away from the player's downward look.
        assertEquals(Direction.UP, ModBlocks.MOB_FAN.getStateForPlacement(lookingDownWest).getValue(MobFanBlock.FACING));
        assertEquals(Direction.UP, ModBlocks.MOB_LASER.getStateForPlacement(lookingDownWest).getValue(DirectionalMachineBlock.FACING));
        // The horizontal blocks take the opposite of the horizontal look, west, and so face EAST.
        assertEquals(Direction.EAST, ModBlocks.MOB_CONVEYOR.getStateForPlacement(lookingDownWest).getValue(MobConveyorBlock.FACING));
        assertEquals(Direction.EAST, ModBlocks.ITEM_XP_COLLECTOR.getStateForPlacement(lookingDownWest).getValue(ItemXpCollectorBlock.FACING));
        player.setXRot(0.0F);
        // With pitch 0 the nearest look direction is west, so the fan faces EAST.
        assertEquals(Direction.EAST, ModBlocks.MOB_FAN.getStateForPlacement(lookingDownWest).getValue(MobFanBlock.FACING));
    }

    @Test
    void killWindowBlocksMobsButNotAttacks() {
        ServerLevel level = levelWith(ModBlocks.MOB_KILL_WINDOW, null, null);
        assertEquals(Shapes.block(), level.getBlockState(ORIGIN).getCollisionShape(level, ORIGIN));
        // The outline is empty, so a player's attack goes through to the mob behind the window.
        assertTrue(level.getBlockState(ORIGIN).getShape(level, ORIGIN).isEmpty());
    }

    private static void assertMotion(net.minecraft.world.entity.Entity entity, double x, double y, double z) {
        Vec3 motion = entity.getDeltaMovement();
        // Compares all three axes at once, each within 1e-9.
        assertArrayEquals(new double[] {x, y, z}, new double[] {motion.x, motion.y, motion.z}, 1e-9);
    }

    private static int displays(ServerLevel level) {
        // Counts every block display within 12 blocks of ORIGIN, which takes in the laser's beam
        // and the unrelated display.
        return level.getEntitiesOfClass(Display.BlockDisplay.class, new AABB(ORIGIN).inflate(12)).size();
    }

    private static ItemEntity item(ServerLevel level, double x, double y, double z, int count) {
        ItemEntity item = new ItemEntity(level, x, y, z, new ItemStack(Items.DIAMOND, count));
        level.addFreshEntity(item);
        return item;
    }

    private static ExperienceOrb orb(ServerLevel level, int value) {
        // Every orb starts 0.7 above the collector's top at its centre, so only its top side
        // touches it.
        ExperienceOrb orb = new ExperienceOrb(level, 0.5, 65.2, 0.5, value);
        level.addFreshEntity(orb);
        return orb;
    }
}
