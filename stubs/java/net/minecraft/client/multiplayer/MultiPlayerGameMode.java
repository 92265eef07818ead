// Stand-in for Minecraft's client game mode: hands menu button clicks to the server player's menu, then syncs the data slots back.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;
    private final ServerPlayer server;

    public MultiPlayerGameMode(Minecraft minecraft, ServerPlayer server) { this.minecraft = minecraft; this.server = server; }

    public void handleInventoryButtonClick(int containerId, int buttonId) {
        AbstractContainerMenu menu = server.containerMenu;
        if (menu != null && menu.containerId == containerId) menu.clickMenuButton(server, buttonId);
        syncMenu();
    }

    /** Copies the server menu's data slots into the client's menu of the same container id, as the game's menu sync does. */
    public void syncMenu() {
        AbstractContainerMenu menu = server.containerMenu, client = minecraft.player.containerMenu;
        if (menu == null || client == null || menu.containerId != client.containerId) return;
        for (int i = 0; i < menu.getDataCount(); i++) client.setData(i, menu.getData(i));
    }
}
