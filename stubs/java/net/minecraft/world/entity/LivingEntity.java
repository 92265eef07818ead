// Stand-in for Minecraft's living entity: health, equipment, damage and death that drops the equipment.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health = getMaxHealth();

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }

    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(getMaxHealth(), health)); }
    public float getMaxHealth() { return 20.0F; }

    @Override public boolean isAlive() { return super.isAlive() && health > 0.0F; }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    /**
     * Takes the full amount with no armour, effects or invulnerability time, unlike the game's
     * damage handling.
     */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (!isAlive()) return false;
        setHealth(health - amount);
        if (health <= 0.0F) die(source);
        return true;
    }

    public void die(DamageSource source) {
        if (level() instanceof ServerLevel serverLevel) dropAllDeathLoot(serverLevel, source);
        discard();
    }

    /**
     * Drops every equipped stack, whereas the game uses loot tables and per-slot drop chances.
     */
    protected void dropAllDeathLoot(ServerLevel level, DamageSource source) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = getItemBySlot(slot);
            if (stack.isEmpty()) continue;
            level.addFreshEntity(new ItemEntity(level, getX(), getY(), getZ(), stack));
            setItemSlot(slot, ItemStack.EMPTY);
        }
    }

    @Override
    public void tick() {
        super.tick();
    }
}
