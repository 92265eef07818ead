// Stand-in for Minecraft's GUI drawing: records each fill, text and blit as a line of text.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
    private final List<String> lines = new ArrayList<>();

    public List<String> lines() { return lines; }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        lines.add(String.format("fill %d,%d to %d,%d #%08X", x1, y1, x2, y2, color));
    }

    /**
     * The shadow flag is not recorded; Minecraft draws a drop shadow when it is true.
     */
    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        lines.add(String.format("text \"%s\" at %d,%d #%08X", text, x, y, color));
    }

    public void blit(String pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        lines.add(String.format("blit %s at %d,%d size %dx%d", texture, x, y, width, height));
    }
}
