// Stand-in for Minecraft's boss mob, the wither: a living entity.
package net.minecraft.world.entity.boss.wither;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class WitherBoss extends LivingEntity {
    public WitherBoss(EntityType<? extends WitherBoss> type, Level level) { super(type, level); }
}
