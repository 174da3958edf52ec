// Stand-in for the game's entity: holds its synced values.
package net.minecraft.world.entity;

import net.minecraft.network.syncher.SynchedEntityData;

public class Entity {

    private final SynchedEntityData entityData = new SynchedEntityData();

    public SynchedEntityData getEntityData() {
        return entityData;
    }
}
