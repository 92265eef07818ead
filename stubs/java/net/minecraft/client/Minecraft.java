// Stand-in for Minecraft's client: a client-side player, the game mode joined to a server player, the screen and font.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    public final Font font = new Font();
    public final Player player = new Player(new Level(true));
    public MultiPlayerGameMode gameMode;
    public Screen screen;

    public Minecraft(ServerPlayer server) { gameMode = new MultiPlayerGameMode(this, server); }

    /** Opens the screen at the GUI size of an 854x480 window at scale 2. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, 427, 240);
    }
}
