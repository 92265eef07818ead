// Stand-in for Minecraft's mutable text: literal text or a translation key, a colour and appended parts.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;
    private final List<Component> siblings = new ArrayList<>();
    private ChatFormatting style;

    MutableComponent(String text, boolean translatable) { this.text = text; this.translatable = translatable; }

    /**
     * Each call replaces the earlier format here, whereas the game's component merges formats into
     * its style.
     */
    public MutableComponent withStyle(ChatFormatting style) { this.style = style; return this; }

    public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }

    public ChatFormatting getStyle() { return style; }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(translatable ? Language.getOrDefault(text) : text);
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }

    @Override public String toString() { return getString(); }
}
