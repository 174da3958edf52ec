// Stand-in for the game's client: its directory, camera entity, open screen and tick.
package net.minecraft.client;

import java.io.File;

import net.fabricmc.loader.Loader;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.Entity;

public class Minecraft {

    private static Minecraft instance;
    public final File gameDirectory;
    public Screen screen;
    private Entity cameraEntity;

    public Minecraft(File gameDirectory) {
        this.gameDirectory = gameDirectory;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public Entity getCameraEntity() {
        return cameraEntity;
    }

    public void setCameraEntity(Entity cameraEntity) {
        this.cameraEntity = cameraEntity;
    }

    /** Opens the screen at the window's GUI size (854 by 480 at scale 2), or closes it for null. */
    public void setScreenAndShow(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, 427, 240);
    }

    public void tick() {
        // Only the injected handlers run here; the game's tick also advances the world, input and
        // screens.
        Loader.returning(Minecraft.class, "tick", null);
    }
}
