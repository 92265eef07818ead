// Stand-in for Minecraft's player: an inventory and the open menu.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    public AbstractContainerMenu containerMenu;

    public Player(Level level) { super(EntityTypes.PLAYER, level); }

    public Inventory getInventory() { return inventory; }

    /** Only the server player opens menus. */
    public OptionalInt openMenu(MenuProvider provider) { return OptionalInt.empty(); }
}
