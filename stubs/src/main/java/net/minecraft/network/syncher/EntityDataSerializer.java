// Stand-in for Minecraft 1.20.1: net.minecraft.network.syncher.EntityDataSerializer.
package net.minecraft.network.syncher;

/** Type of a synched value; copy() gives the value the other side receives. */
public interface EntityDataSerializer<T> {
    /** Makes an independent copy of a value; immutable values are returned as they are. */
    T copy(T value);

    /** A serializer for an immutable value type. */
    static <T> EntityDataSerializer<T> immutable() {
        return value -> value;
    }
}
