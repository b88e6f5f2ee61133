// Stand-in for Minecraft 1.20.1: net.minecraft.locale.Language.
package net.minecraft.locale;

import java.util.Map;

/** The current language's translations (key to text); a key without an entry shows as itself. */
public class Language {
    /**
     * Starts with no entries, unlike the game, which loads its English strings.
     */
    private static volatile Language instance = new Language(Map.of());

    private final Map<String, String> entries;

    public Language(Map<String, String> entries) {
        this.entries = Map.copyOf(entries);
    }

    public static Language getInstance() {
        return instance;
    }

    /** Makes the given language the current one (the host loads it from a lang JSON). */
    public static void inject(Language language) {
        instance = language;
    }

    public String getOrDefault(String key) {
        return entries.getOrDefault(key, key);
    }
}
