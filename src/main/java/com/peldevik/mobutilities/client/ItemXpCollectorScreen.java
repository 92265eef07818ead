/*
 * Client screen for the item XP collector menu. It draws the vanilla large-chest texture as the
 * panel, plus a vertical XP bar and numeric readout to the left of the panel. It also adds a
 * button that sends button id 0 to the server-side menu. Stored and maximum XP are read from the
 * menu's getters on every frame, so the bar follows whatever the menu reports. init shifts topPos
 * before it adds the button, so the button and the background share the shifted origin.
 */
package com.peldevik.mobutilities.client;

import com.peldevik.mobutilities.menu.ItemXpCollectorMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public class ItemXpCollectorScreen extends AbstractContainerScreen<ItemXpCollectorMenu> {
    /**
     * Vanilla large-chest background; blit reads a 176 by 222 region of it from a 256 by 256
     * sheet.
     */
    private static final Identifier TEX = Identifier.withDefaultNamespace("textures/gui/container/generic_54.png");
    private static final int GUI_WIDTH = 176;
    private static final int GUI_TEXTURE_HEIGHT = 222;

    public ItemXpCollectorScreen(ItemXpCollectorMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // Label offsets are measured from topPos, not from the texture, which is drawn 15 pixels
        // below topPos.
        this.inventoryLabelY = 144;
        this.titleLabelX = 8;
        this.titleLabelY = 6;
    }

    @Override
    protected void init() {
        super.init();
        // Shift the screen up to make room for the taller texture.
        this.topPos -= 28;

        // Button sits to the left of the panel, below the XP readout.
        this.addRenderableWidget(Button.builder(Component.literal("Collect XP"), b -> {
            if (this.minecraft != null && this.minecraft.gameMode != null) {
                // Sends button id 0 to the server, where the menu's clickMenuButton decides its
                // effect; the null checks skip the click when the client has no game mode. The
                // button spans leftPos-76 to leftPos-8 and starts at topPos+150, just below the
                // bar's outer border, which ends at topPos+141.
                this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, 0);
            }
        }).bounds(this.leftPos - 76, this.topPos + 150, 68, 20).build());
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        // Full vanilla generic_54 texture, drawn 15 pixels below topPos.
        graphics.blit(RenderPipelines.GUI_TEXTURED, TEX, this.leftPos, this.topPos + 15,
                0.0F, 0.0F, GUI_WIDTH, GUI_TEXTURE_HEIGHT, 256, 256);

        // The bar's interior is 10 by 104. The two fills before the interior widen it by 2 and
        // then 1 pixel, giving a dark outer ring and a grey inner ring.
        int barX = this.leftPos - 18;
        int barY = this.topPos + 35;
        int barW = 10;
        int barH = 104;
        graphics.fill(barX - 2, barY - 2, barX + barW + 2, barY + barH + 2, 0xFF101010);
        graphics.fill(barX - 1, barY - 1, barX + barW + 1, barY + barH + 1, 0xFF5C5F63);
        graphics.fill(barX, barY, barX + barW, barY + barH, 0xFF202225);

        // Fill height scales stored XP against max XP and rounds the result; e.g. stored 50 of max
        // 200 gives round(104 * 0.25) = 26 pixels.
        int filled = (int) Math.round(barH * ((double) this.menu.getStoredXp() / this.menu.getMaxXp()));
        if (filled > 0) {
            // The fill grows upward from the bar's bottom and is inset by one pixel on the left,
            // right and bottom.
            int fillTop = barY + barH - filled;
            graphics.fill(barX + 1, fillTop, barX + barW - 1, barY + barH - 1, 0xFF7FFF00);
        }

        // The text column starts at leftPos-74, left of the bar, and shows the label, the stored
        // value and "/ max" on three rows.
        int textX = this.leftPos - 74;
        graphics.text(this.font, "XP", textX, barY + 4, 0xFF55CC66, false);
        graphics.text(this.font, Integer.toString(this.menu.getStoredXp()), textX, barY + 18, 0xFFE8E8E8, false);
        graphics.text(this.font, "/ " + this.menu.getMaxXp(), textX, barY + 30, 0xFF9A9A9A, false);
    }
}
