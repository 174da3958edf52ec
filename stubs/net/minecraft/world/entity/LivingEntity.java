// Stand-in for the game's living entity: its effects and their synced particle list.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.effect.MobEffectInstance;

public class LivingEntity extends Entity {

    private static final EntityDataAccessor<List<ParticleOptions>> DATA_EFFECT_PARTICLES =
            new EntityDataAccessor<>();
    private final List<MobEffectInstance> activeEffects = new ArrayList<>();

    public LivingEntity() {
        getEntityData().set(DATA_EFFECT_PARTICLES, List.of());
    }

    public List<MobEffectInstance> getActiveEffects() {
        return activeEffects;
    }

    /** Like the game's server, syncs one particle entry per active effect. */
    public void addEffect(MobEffectInstance effect) {
        // The same effect added twice gives two entries here, unlike the game, which keeps one
        // instance per effect in a map.
        activeEffects.add(effect);
        getEntityData().set(DATA_EFFECT_PARTICLES,
                activeEffects.stream().map(MobEffectInstance::getParticleOptions).toList());
    }

    public List<ParticleOptions> getEffectParticles() {
        return getEntityData().get(DATA_EFFECT_PARTICLES);
    }
}
