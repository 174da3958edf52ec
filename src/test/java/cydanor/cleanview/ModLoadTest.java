/*
 * Starts the mod once with no settings file and checks its log line, that all three options are on
 * and that no config folder was written. A second start reads a file where TRUE counts as true,
 * yes as false, and the absent lava option stays on.
 */
package cydanor.cleanview;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cydanor.cleanview.config.CleanViewConfig;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.Loader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs in a JVM of its own (surefire does not reuse forks), so the settings start as a new game's.
 */
class ModLoadTest {

    @Test
    void modLoadsWithItsSavedSettings(@TempDir Path dir) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Output is captured to read the mod's log, and put back in finally even if start throws.
        System.setOut(new PrintStream(log, true));
        try {
            Loader.start(dir.toFile());
        } finally {
            System.setOut(out);
        }
        assertTrue(log.toString().contains("[CleanView] Found data field: DATA_EFFECT_PARTICLES"));
        CleanViewConfig config = CleanViewConfig.getInstance();
        assertTrue(config.isRemovePotionParticles() && config.isRemoveWaterFog() && config.isRemoveLavaFog());
        assertFalse(Files.exists(dir.resolve("config")));

        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/cleanview.properties"), "removePotionParticles=TRUE\nremoveWaterFog=yes\n");
        Loader.start(dir.toFile());
        // config was fetched before the restart yet shows the new values, so both starts share one
        // instance.
        assertTrue(config.isRemovePotionParticles());
        assertFalse(config.isRemoveWaterFog());
        assertTrue(config.isRemoveLavaFog());
    }
}
