// Stand-in for Minecraft's damage source factory.
package net.minecraft.world.damagesource;

public class DamageSources {
    private final DamageSource magic = new DamageSource("magic");

    public DamageSource magic() { return magic; }
}
