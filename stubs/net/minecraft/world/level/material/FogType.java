// Stand-in for the game's fog types.
package net.minecraft.world.level.material;

public enum FogType {
    WATER, LAVA, NONE
}
