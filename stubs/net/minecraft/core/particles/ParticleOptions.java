// Stand-in for the game's particle options: the effect whose particle it is.
package net.minecraft.core.particles;

public record ParticleOptions(String effect) {
}
