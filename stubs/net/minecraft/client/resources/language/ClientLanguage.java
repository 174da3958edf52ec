// Stand-in for the game's client language: it ships no texts, so every key gives the default.
package net.minecraft.client.resources.language;

import net.fabricmc.loader.Loader;

public class ClientLanguage {

    public String getOrDefault(String key, String defaultValue) {
        return Loader.returning(ClientLanguage.class, "getOrDefault", defaultValue, key, defaultValue);
    }
}
