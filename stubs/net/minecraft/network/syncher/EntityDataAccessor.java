// Stand-in for the game's key of one synced entity value.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
}
