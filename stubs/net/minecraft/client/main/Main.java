// Stand-in for the game's start: loads the mods, then plays the commands typed on standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.fabricmc.loader.Loader;
import net.minecraft.client.Camera;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.resources.language.ClientLanguage;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.material.FogType;

public class Main {

    public static void main(String[] args) throws Exception {
        // Only a leading --gameDir pair is read, unlike the game's option parser, which takes
        // --gameDir at any position among its arguments.
        Loader.start(new File(args.length > 1 && args[0].equals("--gameDir") ? args[1] : "run"));
        Minecraft game = Minecraft.getInstance();
        Camera camera = new Camera();
        ClientLanguage language = new ClientLanguage();
        Map<String, LivingEntity> entities = new HashMap<>();
        Function<String, LivingEntity> entity = name -> entities.computeIfAbsent(name, n -> new LivingEntity());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Commands typed on standard input drive this stub; the game's main instead opens a window
        // and runs its render loop.
        for (String line; (line = in.readLine()) != null; ) {
            String[] word = line.trim().split("\\s+");
            try {
                switch (word[0]) {
                    case "camera" -> game.setCameraEntity(entity.apply(word[1]));
                    case "effect" -> entity.apply(word[1]).addEffect(new MobEffectInstance(word[2]));
                    case "particles" -> System.out.println(entity.apply(word[1]).getEffectParticles());
                    case "fluid" -> camera.fluid = FogType.valueOf(word[1].toUpperCase());
                    case "fog" -> System.out.println(camera.getFluidInCamera());
                    case "tick" -> {
                        for (int i = word.length > 1 ? Integer.parseInt(word[1]) : 1; i > 0; i--) game.tick();
                    }
                    case "key" -> KeyMapping.click(Integer.parseInt(word[1]));
                    case "keys" -> {
                        for (KeyMapping mapping : KeyMapping.ALL) {
                            String category = mapping.category.label();
                            System.out.println(language.getOrDefault(category, category) + ": "
                                    + language.getOrDefault(mapping.name, mapping.name)
                                    + " = " + mapping.key);
                        }
                    }
                    case "screen" -> {
                        if (game.screen == null) {
                            System.out.println("No screen is open");
                            continue;
                        }
                        System.out.println(game.screen.getTitle().text());
                        List<Button> buttons = game.screen.getButtons();
                        for (int i = 0; i < buttons.size(); i++) {
                            System.out.println((i + 1) + ". " + buttons.get(i).getMessage().text());
                        }
                    }
                    case "click" -> game.screen.getButtons().get(Integer.parseInt(word[1]) - 1).onPress();
                    case "esc" -> game.screen.onClose();
                    case "quit" -> {
                        return;
                    }
                    default -> System.out.println("Unknown command: " + line);
                }
            } catch (RuntimeException e) {
                System.out.println("Cannot do that: " + e);
            }
        }
    }
}
