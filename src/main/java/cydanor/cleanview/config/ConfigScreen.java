/*
 * Settings screen with three toggle buttons and a Done button, stacked in a 200-pixel-wide column
 * centred on the window. Each toggle flips one CleanViewConfig setting, saves the file at once and
 * relabels itself ON or OFF. Done and closing the screen both return to the parent passed to the
 * constructor.
 */
package cydanor.cleanview.config;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigScreen extends Screen {

    private final Screen parent;

    public ConfigScreen(Screen parent) {
        super(Component.literal("CleanView Configuration"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // On a 400 by 300 window, centerX is 200 and y is 110, so the buttons span x 100 to 300 at
        // y 110, 140 and 170, with Done at 210 after a wider gap.
        int centerX = this.width / 2;
        int y = this.height / 2 - 40;
        CleanViewConfig config = CleanViewConfig.getInstance();

        // Remove Potion Particles
        addRenderableWidget(Button.builder(
                Component.literal("Remove Potion Particles: " +
                        (config.isRemovePotionParticles() ? "ON" : "OFF")),
                btn -> {
                    // Flip, save, then rebuild the label from the stored value, so the label shows
                    // the value just written.
                    config.setRemovePotionParticles(!config.isRemovePotionParticles());
                    config.save();
                    btn.setMessage(Component.literal("Remove Potion Particles: " +
                            (config.isRemovePotionParticles() ? "ON" : "OFF")));
                }
        ).bounds(centerX - 100, y, 200, 20).build());

        // Remove Water Fog
        addRenderableWidget(Button.builder(
                Component.literal("Remove Water Fog: " +
                        (config.isRemoveWaterFog() ? "ON" : "OFF")),
                btn -> {
                    config.setRemoveWaterFog(!config.isRemoveWaterFog());
                    config.save();
                    btn.setMessage(Component.literal("Remove Water Fog: " +
                            (config.isRemoveWaterFog() ? "ON" : "OFF")));
                }
        ).bounds(centerX - 100, y + 30, 200, 20).build());

        // Remove Lava Fog
        addRenderableWidget(Button.builder(
                Component.literal("Remove Lava Fog: " +
                        (config.isRemoveLavaFog() ? "ON" : "OFF")),
                btn -> {
                    config.setRemoveLavaFog(!config.isRemoveLavaFog());
                    config.save();
                    btn.setMessage(Component.literal("Remove Lava Fog: " +
                            (config.isRemoveLavaFog() ? "ON" : "OFF")));
                }
        ).bounds(centerX - 100, y + 60, 200, 20).build());

        // Done Button
        addRenderableWidget(Button.builder(
                Component.literal("Done"),
                btn -> minecraft.setScreenAndShow(parent)
        ).bounds(centerX - 100, y + 100, 200, 20).build());
    }

    /**
     * Leaves the same way as Done, to the parent screen, which is null when the key binding opened
     * it.
     */
    @Override
    public void onClose() {
        minecraft.setScreenAndShow(parent);
    }

}
