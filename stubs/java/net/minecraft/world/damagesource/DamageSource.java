// Stand-in for Minecraft's damage source: its type name.
package net.minecraft.world.damagesource;

public record DamageSource(String type) {
}
