// Stand-in for Minecraft's server-side player: opens menus with increasing container ids.
package net.minecraft.server.level;

import java.util.OptionalInt;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private int containerCounter;

    public ServerPlayer(ServerLevel level) { super(level); }

    @Override
    public OptionalInt openMenu(MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        // Ids keep growing here, whereas the game wraps them within 1 to 100.
        containerMenu = provider.createMenu(++containerCounter, getInventory(), this);
        return OptionalInt.of(containerCounter);
    }
}
