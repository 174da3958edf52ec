package cydanor.cleanview;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cydanor.cleanview.config.CleanViewTranslations;
import cydanor.cleanview.config.ConfigScreen;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.Loader;
import net.minecraft.client.Camera;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.resources.language.ClientLanguage;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.material.FogType;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CleanViewTest {

    @TempDir
    Path dir;

    /** Saves the settings, then starts the game with the mod as Main does. */
    private Minecraft start(String settings) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/cleanview.properties"), settings);
        Loader.start(dir.toFile());
        return Minecraft.getInstance();
    }

    /**
     * A new camera in the given fluid; its answer passes through the handlers on getFluidInCamera
     * under the current settings.
     */
    private static FogType fogIn(FogType fluid) {
        Camera camera = new Camera();
        camera.fluid = fluid;
        return camera.getFluidInCamera();
    }

    @Test
    void waterFogFollowsItsOption() throws Exception {
        start("removeWaterFog=true\nremoveLavaFog=false");
        assertEquals(FogType.NONE, fogIn(FogType.WATER));
        // The restart rereads the file, so the same water camera now keeps its fog.
        start("removeWaterFog=false");
        assertEquals(FogType.WATER, fogIn(FogType.WATER));
    }

    @Test
    void lavaFogFollowsItsOption() throws Exception {
        start("removeLavaFog=true\nremoveWaterFog=false");
        assertEquals(FogType.NONE, fogIn(FogType.LAVA));
        // NONE stays NONE under both settings: the option only clears a fluid's fog.
        assertEquals(FogType.NONE, fogIn(FogType.NONE));
        start("removeLavaFog=false");
        assertEquals(FogType.LAVA, fogIn(FogType.LAVA));
        assertEquals(FogType.NONE, fogIn(FogType.NONE));
    }

    @Test
    void cameraEntityParticlesAreHiddenAndGivenBackWhenLeft() throws Exception {
        Minecraft game = start("");
        LivingEntity first = new LivingEntity();
        first.addEffect(new MobEffectInstance("speed"));
        game.setCameraEntity(first);
        // Hiding happens in the tick hook, so the list is only emptied once a tick has run.
        game.tick();
        assertEquals(List.of(), first.getEffectParticles());
        // A new effect rebuilds the synced list in full, so the next tick has to clear it again.
        first.addEffect(new MobEffectInstance("haste"));
        game.tick();
        assertEquals(List.of(), first.getEffectParticles());

        // With another entity viewed, the next tick gives the first entity back both entries, one
        // per effect.
        game.setCameraEntity(new LivingEntity());
        game.tick();
        assertEquals(2, first.getEffectParticles().size());

        game = start("removePotionParticles=false");
        game.setCameraEntity(first);
        game.tick();
        assertEquals(2, first.getEffectParticles().size());
    }

    @Test
    void configKeyOpensTheScreenWithNoParent() throws Exception {
        Minecraft game = start("");
        // The press is only counted; the screen opens when the mod consumes it during a tick.
        KeyMapping.click(48);
        assertNull(game.screen);
        game.tick();
        assertInstanceOf(ConfigScreen.class, game.screen);
        game.screen.onClose();
        assertNull(game.screen);
    }

    @Test
    void configScreenTogglesAndSavesEachOption() throws Exception {
        Minecraft game = start("");
        KeyMapping.click(48);
        game.tick();
        List<Button> buttons = game.screen.getButtons();
        assertEquals(List.of("Remove Potion Particles: ON", "Remove Water Fog: ON", "Remove Lava Fog: ON", "Done"),
                buttons.stream().map(button -> button.getMessage().text()).toList());

        // Each press flips one option to OFF; the file read below shows the presses were already
        // saved.
        for (int i = 0; i < 3; i++) {
            buttons.get(i).onPress();
            assertTrue(buttons.get(i).getMessage().text().endsWith(": OFF"));
        }
        String saved = Files.readString(dir.resolve("config/cleanview.properties"));
        assertTrue(saved.contains("removePotionParticles=false") && saved.contains("removeWaterFog=false")
                && saved.contains("removeLavaFog=false"));
        // With no restart the fluids keep their fog, so the buttons change the live settings as
        // well as the file.
        assertEquals(FogType.WATER, fogIn(FogType.WATER));
        assertEquals(FogType.LAVA, fogIn(FogType.LAVA));
        LivingEntity viewed = new LivingEntity();
        viewed.addEffect(new MobEffectInstance("speed"));
        game.setCameraEntity(viewed);
        game.tick();
        assertEquals(1, viewed.getEffectParticles().size());

        buttons.get(3).onPress();
        assertNull(game.screen);
    }

    @Test
    void translationFallbacksReachTheGamesLookup() throws Exception {
        start("");
        // The stub language ships no texts, so any answer other than the default comes from the
        // mixin.
        ClientLanguage language = new ClientLanguage();
        String name = ClearViewMod.KEY_BINDING.name;
        String category = ClearViewMod.KEY_BINDING.category.label();
        assertEquals(CleanViewTranslations.get(name), language.getOrDefault(name, name));
        assertEquals(CleanViewTranslations.get(category), language.getOrDefault(category, category));
        // A key outside the table keeps the default passed in.
        assertEquals("raw", language.getOrDefault("key.unknown", "raw"));
    }
}
