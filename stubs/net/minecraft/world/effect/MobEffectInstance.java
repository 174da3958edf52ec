// Stand-in for the game's active effect on an entity.
package net.minecraft.world.effect;

import net.minecraft.core.particles.ParticleOptions;

public record MobEffectInstance(String effect) {

    public ParticleOptions getParticleOptions() {
        return new ParticleOptions(effect);
    }
}
