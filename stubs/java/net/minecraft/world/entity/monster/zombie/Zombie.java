// Stand-in for Minecraft's zombie: a living entity that can be a baby.
package net.minecraft.world.entity.monster.zombie;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Zombie extends LivingEntity {
    private boolean baby;

    public Zombie(EntityType<? extends Zombie> type, Level level) { super(type, level); }

    public boolean isBaby() { return baby; }
    public void setBaby(boolean baby) { this.baby = baby; }
}
