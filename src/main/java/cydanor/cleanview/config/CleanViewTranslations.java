/*
 * Maps the translation keys used by the key binding, its category and the settings screen to fixed
 * English text. The static map is filled once when the class loads.
 */
package cydanor.cleanview.config;

import java.util.HashMap;
import java.util.Map;

public class CleanViewTranslations {

    /**
     * getFallbacks hands out this same map rather than a copy, so a change made by a caller
     * affects every later lookup.
     */
    private static final Map<String, String> FALLBACKS = new HashMap<>();
    static {
        FALLBACKS.put("key.afkzclearview.switch", "Open Config Screen");
        FALLBACKS.put("key.categories.cydanor", "Afkz Clean View");
        FALLBACKS.put("key.category.minecraft.cydanor", "Afkz Clean View");
        FALLBACKS.put("key.category.cleanview.cydanor", "Afkz Clean View");

        FALLBACKS.put("cleanview.config.removePotionParticles", "Remove Potion Particles");
        FALLBACKS.put("cleanview.config.removeWaterFog", "Remove Water Fog");
        FALLBACKS.put("cleanview.config.removeLavaFog", "Remove Lava Fog");
        FALLBACKS.put("cleanview.config.done", "Done");
    }

    public static Map<String, String> getFallbacks() {
        return FALLBACKS;
    }

    /**
     * Returns null for a key that is not in the map.
     */
    public static String get(String key) {
        return FALLBACKS.get(key);
    }

}
