// Stand-in for the game's synced entity values.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps values in a map by accessor, so an unset accessor gives null.
 */
public class SynchedEntityData {

    private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        values.put(accessor, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> accessor) {
        return (T) values.get(accessor);
    }
}
