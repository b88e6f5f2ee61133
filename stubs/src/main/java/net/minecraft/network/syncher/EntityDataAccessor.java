// Stand-in for Minecraft 1.20.1: net.minecraft.network.syncher.EntityDataAccessor.
package net.minecraft.network.syncher;

/** Names one synched value of an entity class: its id and how its values are copied. */
public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
    public int getId() {
        return id;
    }
}
