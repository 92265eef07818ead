/*
 * Client screen for the mob fan menu. It draws a flat panel from fills, a segmented bar with a
 * label showing the fan's push distance, and minus and plus buttons. The buttons do not change the
 * range locally. They send the menu's button ids to the server, and the shown value comes back
 * through the menu's synced data slot via getFanRange. The bar has one segment per step up to
 * MAX_RANGE, and the value is clamped to MIN_RANGE..MAX_RANGE before drawing.
 */
package com.peldevik.mobutilities.client;

import com.peldevik.mobutilities.block.entity.MobFanBlockEntity;
import com.peldevik.mobutilities.menu.MobFanMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class MobFanScreen extends AbstractContainerScreen<MobFanMenu> {
    private static final int PANEL_W = 176;
    /**
     * The screen keeps the base class's default image height of 166, so init centres this shorter
     * panel by adding half the difference to topPos: (166 - 112) / 2 = 27.
     */
    private static final int PANEL_H = 112;

    public MobFanScreen(MobFanMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.titleLabelX = 8;
        this.titleLabelY = 7;
        // Moving the inventory label to y 10000 puts it far off screen; this menu has no player
        // inventory to caption.
        this.inventoryLabelY = 10_000;
    }

    @Override
    protected void init() {
        super.init();
        // Center the compact panel on screen.
        this.topPos += 27;

        // Both buttons sit in this row, 80 below the panel top. Minus spans leftPos+35 to +71 and
        // plus spans +105 to +141, symmetric about the panel centre at 88.
        int buttonY = this.topPos + 80;
        this.addRenderableWidget(Button.builder(Component.literal("-"), b -> {
            click(MobFanMenu.DECREASE_RANGE_BUTTON);
        }).bounds(this.leftPos + 35, buttonY, 36, 20).build());

        this.addRenderableWidget(Button.builder(Component.literal("+"), b -> {
            click(MobFanMenu.INCREASE_RANGE_BUTTON);
        }).bounds(this.leftPos + 105, buttonY, 36, 20).build());
    }

    /**
     * Both buttons use this to forward their id to the server-side menu through the game mode; it
     * does nothing when the client has no game mode.
     */
    private void click(int id) {
        if (this.minecraft != null && this.minecraft.gameMode != null) {
            this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, id);
        }
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);

        // Layered panel background: outer border, bevel, inner fill.
        graphics.fill(this.leftPos, this.topPos, this.leftPos + PANEL_W, this.topPos + PANEL_H, 0xFF15171A);
        graphics.fill(this.leftPos + 2, this.topPos + 2, this.leftPos + PANEL_W - 2, this.topPos + PANEL_H - 2, 0xFF555A60);
        graphics.fill(this.leftPos + 5, this.topPos + 5, this.leftPos + PANEL_W - 5, this.topPos + PANEL_H - 5, 0xFF25282C);

        String heading = "Fan Push Distance";
        // Centred by subtracting the rendered text width from the panel width and halving the
        // remainder.
        graphics.text(this.font, heading, this.leftPos + (PANEL_W - this.font.width(heading)) / 2, this.topPos + 24, 0xFFE8E8E8, false);

        // Clamping keeps the drawn value inside MIN_RANGE..MAX_RANGE, including the 0 that the
        // client's data holder starts with before the first sync.
        int range = Math.max(MobFanBlockEntity.MIN_RANGE, Math.min(MobFanBlockEntity.MAX_RANGE, this.menu.getFanRange()));
        int barX = this.leftPos + 18;
        int barY = this.topPos + 43;
        int segmentW = 12;
        int segmentH = 9;
        int gap = 2;
        // Each segment is 12 wide with a 2 pixel gap, so segment i starts at barX + 14 * i.
        // Segments with an index below range are lit; with range 3, segments 0 to 2 are light and
        // the rest are dark.
        for (int i = 0; i < MobFanBlockEntity.MAX_RANGE; i++) {
            int x = barX + i * (segmentW + gap);
            graphics.fill(x, barY, x + segmentW, barY + segmentH, 0xFF101214);
            int fill = i < range ? 0xFFB9BEC4 : 0xFF4A4E53;
            graphics.fill(x + 1, barY + 1, x + segmentW - 1, barY + segmentH - 1, fill);
        }

        // Uses the singular only for exactly 1; e.g. range 4 reads "4 Blocks".
        String value = range + (range == 1 ? " Block" : " Blocks");
        graphics.text(this.font, value, this.leftPos + (PANEL_W - this.font.width(value)) / 2, this.topPos + 59, 0xFFFFD54A, false);
    }
}
