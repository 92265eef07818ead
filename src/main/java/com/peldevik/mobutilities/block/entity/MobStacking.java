/*
 * Merges matching mobs into one entity whose custom name carries the stack size after a "×"
 * marker, capped at 100. canStack filters out entities that must not stack. matches needs the same
 * type and equal items in every equipment slot. merge moves count from one mob into another and
 * discards the incoming mob once it is emptied. getCount and setCount read and write that count
 * through the name, so a mob with no marker counts as 1.
 */
package com.peldevik.mobutilities.block.entity;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class MobStacking
{
    public static final int MAX_STACK = 100;
    private static final String STACK_NAME_PREFIX = "×";

    private MobStacking()
    {
    }

    public static boolean canStack(LivingEntity entity)
    {
        if (!entity.isAlive()) return false;
        if (entity instanceof Player) return false;
        if (entity instanceof EnderDragon || entity instanceof WitherBoss) return false;
        if (entity.isPassenger() || entity.isVehicle()) return false;
        // A named mob with count 1 is left alone so setCount never overwrites its name; a stacked
        // mob's name already holds a count above 1.
        if (entity.hasCustomName() && getCount(entity) <= 1) return false;

        return true;
    }

    public static boolean matches(LivingEntity first, LivingEntity second)
    {
        if (first.getType() != second.getType()) return false;

        for (EquipmentSlot slot : EquipmentSlot.values())
        {
            ItemStack left = first.getItemBySlot(slot);
            ItemStack right = second.getItemBySlot(slot);

            if (!ItemStack.matches(left, right))
            {
                return false;
            }
        }

        return true;
    }

    public static boolean merge(LivingEntity target, LivingEntity incoming)
    {
        int targetCount = getCount(target);
        int incomingCount = getCount(incoming);

        // Target 95 with incoming 10 gives room 5: the target becomes 100 and incoming keeps 5. A
        // target at 100 has no room and returns false.
        int room = MAX_STACK - targetCount;

        if (room <= 0 || incomingCount <= 0)
        {
            return false;
        }

        int moved = Math.min(room, incomingCount);

        // A baby zombie that takes in others becomes an adult.
        if (target instanceof Zombie zombie)
        {
            zombie.setBaby(false);
        }

        setCount(target, targetCount + moved);
        // The target is fully healed on every successful merge.
        target.setHealth(target.getMaxHealth());

        int left = incomingCount - moved;

        if (left <= 0)
        {
            incoming.discard();
        }
        else
        {
            setCount(incoming, left);
        }

        return true;
    }

    // The stack size is stored in the custom name after the last marker
    public static int getCount(LivingEntity entity)
    {
        if (!entity.hasCustomName() || entity.getCustomName() == null)
        {
            return 1;
        }

        String name = entity.getCustomName().getString();
        int marker = name.lastIndexOf(STACK_NAME_PREFIX);

        if (marker < 0)
        {
            return 1;
        }

        try
        {
            // "Zombie ×37" yields 37; the number is clamped to 1..100, so "×0" reads 1, and
            // non-numeric text after the marker also reads 1.
            return Math.max(1, Math.min(MAX_STACK, Integer.parseInt(name.substring(marker + STACK_NAME_PREFIX.length()).trim())));
        }
        catch (NumberFormatException ignored)
        {
            return 1;
        }
    }

    public static void setCount(LivingEntity entity, int count)
    {
        count = Math.max(1, Math.min(MAX_STACK, count));

        // Counts above 1 set a name of the type's translated name plus a yellow " ×N" with the
        // nameplate hidden. Count 1 clears the name so getCount reads 1 again.
        if (count > 1)
        {
            Component stackName = Component.translatable(entity.getType().getDescriptionId())
                    .append(Component.literal(" " + STACK_NAME_PREFIX + count)
                            .withStyle(ChatFormatting.YELLOW));

            entity.setCustomName(stackName);
            entity.setCustomNameVisible(false);
        }
        else
        {
            entity.setCustomName(null);
            entity.setCustomNameVisible(false);
        }
    }
}
