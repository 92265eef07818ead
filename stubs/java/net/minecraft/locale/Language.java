// Stand-in for Minecraft's language table: the entries the loader read from the mod's en_us.json.
package net.minecraft.locale;

import java.util.*;

public final class Language {
    private static final Map<String, String> ENTRIES = new HashMap<>();

    public static void register(Map<String, String> entries) { ENTRIES.putAll(entries); }

    /** A key with no entry reads as itself. */
    public static String getOrDefault(String key) { return ENTRIES.getOrDefault(key, key); }
}
