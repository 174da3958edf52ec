/*
 * Client-side entry point that hides potion-effect particles on whatever entity the camera is
 * attached to, and opens the settings screen from a key binding. At client start it loads the
 * settings and uses reflection to find two things: the LivingEntity accessor for the synced
 * effect-particle list, and the Entity entityData field. Each tick, onClientTick reaches the
 * object through the static instance set by the constructor. It first handles key presses, then
 * updateParticles empties the camera entity's particle list. When the camera moves to another
 * entity, it rebuilds the previous entity's list from that entity's active effects.
 */
package cydanor.cleanview;

import cydanor.cleanview.config.CleanViewConfig;
import cydanor.cleanview.config.ConfigScreen;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class ClearViewMod implements ClientModInitializer {

    /**
     * Set by the constructor; until then onClientTick returns at once.
     */
    private static ClearViewMod instance;
    /**
     * Found by initializeData; if no candidate name matched it stays null and updateParticles does
     * nothing.
     */
    private EntityDataAccessor<List<ParticleOptions>> effectData = null;
    /**
     * Held weakly so the last camera entity can still be collected; once it is, get() yields null
     * and the next tick counts as a camera change.
     */
    private WeakReference<Entity> prevCamera;
    private Minecraft mcInstance;
    /**
     * Null when the lookup failed, which makes getEntityData return null and every particle write
     * be skipped.
     */
    private Field entityDataField = null;

    public static final KeyMapping.Category CATEGORY =
            KeyMapping.Category.register(
                    Identifier.fromNamespaceAndPath("cleanview", "cydanor")
            );

    public static final KeyMapping KEY_BINDING = new KeyMapping(
            "key.afkzclearview.switch",
            48, // the input library's code for the 0 key
            CATEGORY
    );

    public ClearViewMod() {
        instance = this;
    }

    public static void onClientTick(Minecraft client) {
        if (instance == null) return;
        instance.mcInstance = client;

        // Drains every queued press, so each press opens a new settings screen with a null parent.
        while (KEY_BINDING.consumeClick()) {
            client.setScreenAndShow(new ConfigScreen(null));
        }

        instance.updateParticles(client);
    }

    private void updateParticles(Minecraft client) {
        if (effectData == null) return;

        CleanViewConfig config = CleanViewConfig.getInstance();
        if (!config.isRemovePotionParticles()) return;

        Entity currentCam = client.getCameraEntity();
        if (currentCam == null) return;

        Entity previous = prevCamera != null ? prevCamera.get() : null;

        // Camera change, for example from the player to a spectated mob: the old entity's
        // particles are restored before the new one is emptied.
        if (previous != currentCam) {

            if (previous instanceof LivingEntity living) {
                List<ParticleOptions> activeEffects = living.getActiveEffects()
                        .stream()
                        .map(MobEffectInstance::getParticleOptions)
                        .toList();

                // An old entity with no effects keeps its emptied list.
                if (!activeEffects.isEmpty()) {
                    // Use reflection to access entityData
                    SynchedEntityData data = getEntityData(living);
                    if (data != null) {
                        data.set(effectData, activeEffects);
                    }
                }
            }

            prevCamera = new WeakReference<>(currentCam);
        }

        // Runs on every tick, not only on a change, so any value written into the camera entity's
        // list since the last tick is emptied again.
        if (currentCam instanceof LivingEntity living) {
            // Use reflection to access entityData
            SynchedEntityData data = getEntityData(living);
            if (data != null) {
                data.set(effectData, List.of());
            }
        }
    }

    @Override
    public void onInitializeClient() {
        CleanViewConfig.getInstance().init(
                Minecraft.getInstance().gameDirectory
        );

        initializeData();
    }

    @SuppressWarnings("unchecked")
    private void initializeData() {
        // Candidates are tried in order; the first one whose static value is an EntityDataAccessor
        // is kept and the loop stops.
        String[] dataFields = {
                "POTION_SWIRLS",
                "EFFECT_PARTICLES",
                "DATA_EFFECT_PARTICLES"
        };

        for (String fieldName : dataFields) {
            try {
                Field targetField =
                        LivingEntity.class.getDeclaredField(fieldName);
                targetField.setAccessible(true);

                // Passing null reads a static field; if the name is an instance field this throws,
                // and the general catch below logs it and moves on.
                Object fieldValue = targetField.get(null);

                if (fieldValue instanceof EntityDataAccessor) {
                    this.effectData = (EntityDataAccessor<List<ParticleOptions>>) fieldValue;
                    System.out.println("[CleanView] Found data field: " + fieldName);
                    break;
                }

            } catch (NoSuchFieldException e) {
                // An absent name simply moves on to the next candidate.
                continue;
            } catch (Exception e) {
                System.out.println("[CleanView] Data error: " + e.getMessage());
            }
        }

        if (this.effectData == null) {
            System.out.println("[CleanView] WARNING: Could not find particle data field!");
        }

        // Also initialize entityData access via reflection
        try {
            this.entityDataField = Entity.class.getDeclaredField("entityData");
            this.entityDataField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            System.out.println("[CleanView] WARNING: Could not find entityData field!");
        }

        // Starts empty so the first tick with a camera sees a change and records it.
        this.prevCamera = new WeakReference<>(null);
    }

    /**
     * Helper method to get entity data via reflection
     */
    private SynchedEntityData getEntityData(Entity entity) {
        // Returns null when the field was not found or cannot be read; callers then skip the
        // write.
        if (this.entityDataField == null) return null;

        try {
            return (SynchedEntityData) this.entityDataField.get(entity);
        } catch (IllegalAccessException e) {
            return null;
        }
    }
}
