/*
 * Adds stacked-mob behaviour to every living entity: a mob whose MobStacking count is above 1
 * stands in for several mobs. At the start of each hurt, the current health is remembered. When
 * the mob would die, one member of the stack is used up instead: its loot drops, the count falls
 * by one, and the death is cancelled so the same entity lives on. On each server tick, the stack's
 * nametag is shown only while a player is within five blocks.
 */
package com.peldevik.mobutilities.mixin;

import com.peldevik.mobutilities.block.entity.MobStacking;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class LivingEntityStackMixin {
    @Unique
    private float bladesmobfarm$healthBeforeDamage = -1.0F;

    @Shadow
    protected abstract void dropAllDeathLoot(ServerLevel level, DamageSource source);

    @Inject(method = "hurtServer", at = @At("HEAD"))
    private void bladesmobfarm$captureSharedHealth(ServerLevel level, DamageSource source, float damage, CallbackInfoReturnable<Boolean> cir) {
        LivingEntity self = (LivingEntity) (Object) this;
        // Only stacked, still-living mobs record a value. This runs before damage is applied, so
        // the value is the health the survivor of a stack death returns to.
        if (MobStacking.getCount(self) > 1 && self.getHealth() > 0.0F) {
            this.bladesmobfarm$healthBeforeDamage = self.getHealth();
        }
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void bladesmobfarm$limitStackNameDistance(CallbackInfo ci) {
        LivingEntity self = (LivingEntity) (Object) this;
        // Single mobs and client-side copies skip the nametag logic.
        if (MobStacking.getCount(self) <= 1 || !(self.level() instanceof ServerLevel level)) return;

        // Hide the nametag unless any player is within five blocks of this stacked mob, then show it again when they leave.
        boolean playerNearby = !level.getEntitiesOfClass(
                Player.class,
                self.getBoundingBox().inflate(5.0D),
                player -> player.distanceToSqr(self) <= 25.0D
        ).isEmpty();

        // Writes only when visibility actually changes. The box inflated by 5 pre-filters
        // candidates, and the squared-distance test of 25 limits the result to a true five-block
        // sphere.
        if (self.isCustomNameVisible() != playerNearby) {
            self.setCustomNameVisible(playerNearby);
        }
    }

    @Inject(method = "die", at = @At("HEAD"), cancellable = true)
    private void bladesmobfarm$consumeOneStackedMob(DamageSource source, CallbackInfo ci) {
        LivingEntity self = (LivingEntity) (Object) this;
        int count = MobStacking.getCount(self);
        // A single mob, or a call on the client side, dies normally.
        if (count <= 1 || !(self.level() instanceof ServerLevel level)) return;

        // Equipment is copied before the loot drops, so whatever dropping loot does to the slots,
        // the next stack member gets the original gear back.
        Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            equipment.put(slot, self.getItemBySlot(slot).copy());
        }

        // Drop the normal death loot for the one consumed representative. Remaining stack count inherits equipped gear.
        this.dropAllDeathLoot(level, source);

        for (Map.Entry<EquipmentSlot, ItemStack> entry : equipment.entrySet()) {
            self.setItemSlot(entry.getKey(), entry.getValue());
        }

        // E.g. a stack of 5 becomes 4 and the entity keeps living.
        MobStacking.setCount(self, count - 1);
        // Health returns to its value before the fatal hit, capped at max health; with no recorded
        // value it becomes full health.
        float sharedHealth = this.bladesmobfarm$healthBeforeDamage > 0.0F ? this.bladesmobfarm$healthBeforeDamage : self.getMaxHealth();
        self.setHealth(Math.min(sharedHealth, self.getMaxHealth()));
        // Recording the restored health means a later death with no fresh capture still refills
        // the mob to this value.
        this.bladesmobfarm$healthBeforeDamage = self.getHealth();
        // Cancelling at the head skips the whole body of die, so none of the normal death handling
        // runs for this entity.
        ci.cancel();
    }
}
