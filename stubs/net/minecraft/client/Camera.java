// Stand-in for the game's camera: reports the fluid it is in.
package net.minecraft.client;

import net.fabricmc.loader.Loader;
import net.minecraft.world.level.material.FogType;

public class Camera {

    /** The fluid at the camera's position, set by the stand-in game. */
    public FogType fluid = FogType.NONE;

    public FogType getFluidInCamera() {
        return Loader.returning(Camera.class, "getFluidInCamera", fluid);
    }
}
