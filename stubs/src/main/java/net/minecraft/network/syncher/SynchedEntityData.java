// Stand-in for Minecraft 1.20.1: net.minecraft.network.syncher.SynchedEntityData.
package net.minecraft.network.syncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import net.minecraft.world.entity.Entity;

/**
 * The values of one entity that the server sends to clients. Each value sits under its accessor's id;
 * set() marks a changed value dirty, packDirty() collects the changes for the client copy and
 * assignValues() applies them there.
 */
public class SynchedEntityData {
    private static final int MAX_ID = 254;
    /** Number of ids taken per entity class, counting those of its superclasses. */
    private static final Map<Class<?>, Integer> ID_COUNTS = new HashMap<>();

    private final Entity entity;
    private final Map<Integer, DataItem<?>> items = new TreeMap<>();
    private boolean dirty;

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    /** Gives the next free id of the class, after those of its superclasses. */
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        synchronized (ID_COUNTS) {
            int id = 0;
            if (ID_COUNTS.containsKey(clazz)) {
                id = ID_COUNTS.get(clazz);
            } else {
                for (Class<?> c = clazz.getSuperclass(); c != null; c = c.getSuperclass()) {
                    if (ID_COUNTS.containsKey(c)) {
                        id = ID_COUNTS.get(c);
                        break;
                    }
                }
            }
            if (id > MAX_ID) throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is " + MAX_ID + ")");
            ID_COUNTS.put(clazz, id + 1);
            return new EntityDataAccessor<>(id, serializer);
        }
    }

    public static <T> EntityDataAccessor<T> defineId(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        return m_135353_(clazz, serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> accessor, T value) {
        int id = accessor.id();
        if (id > MAX_ID) throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is " + MAX_ID + ")");
        if (items.containsKey(id)) throw new IllegalArgumentException("Duplicate id value for " + id + " in " + entity.getClass().getName());
        items.put(id, new DataItem<>(accessor, value));
    }

    public <T> void define(EntityDataAccessor<T> accessor, T value) {
        m_135372_(accessor, value);
    }

    @SuppressWarnings("unchecked")
    private <T> DataItem<T> item(EntityDataAccessor<T> accessor) {
        DataItem<?> item = items.get(accessor.id());
        if (item == null) throw new IllegalArgumentException("Unknown data id " + accessor.id() + " in " + entity.getClass().getName());
        if (item.accessor.serializer() != accessor.serializer()) {
            throw new IllegalArgumentException("Data id " + accessor.id() + " of " + entity.getClass().getName() + " has another type");
        }
        return (DataItem<T>) item;
    }

    public <T> T m_135370_(EntityDataAccessor<T> accessor) {
        return item(accessor).value;
    }

    public <T> T get(EntityDataAccessor<T> accessor) {
        return m_135370_(accessor);
    }

    /** Stores the value; a changed value is marked dirty for the next packDirty(). */
    public <T> void m_135381_(EntityDataAccessor<T> accessor, T value) {
        DataItem<T> item = item(accessor);
        if (!Objects.equals(value, item.value)) {
            // Unlike the game, no onSyncedDataUpdated call reaches the entity when a value changes
            // here.
            item.value = value;
            item.dirty = true;
            dirty = true;
        }
    }

    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        m_135381_(accessor, value);
    }

    /** The changed values since the last call, copied for the other side; clears the dirty marks. */
    public List<DataValue<?>> packDirty() {
        List<DataValue<?>> out = new ArrayList<>();
        // With no change this gives an empty list; the game's packDirty returns null instead.
        if (!dirty) return out;
        for (DataItem<?> item : items.values()) {
            if (item.dirty) {
                item.dirty = false;
                out.add(item.pack());
            }
        }
        dirty = false;
        return out;
    }

    /** Every value that differs from what it was defined with, for a newly spawned client copy. */
    public List<DataValue<?>> getNonDefaultValues() {
        // An entity with every value at its default gets an empty list; the game returns null
        // then.
        List<DataValue<?>> out = new ArrayList<>();
        for (DataItem<?> item : items.values()) {
            if (!item.isSetToDefault()) out.add(item.pack());
        }
        return out;
    }

    /** Applies values received from the other side. */
    public void assignValues(List<DataValue<?>> values) {
        // The game tells the entity of each assigned value through onSyncedDataUpdated; this stub
        // only stores them.
        for (DataValue<?> value : values) {
            assign(value);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> void assign(DataValue<T> value) {
        DataItem<?> found = items.get(value.id());
        if (found == null) throw new IllegalStateException("Unknown data id " + value.id() + " for " + entity.getClass().getName());
        if (found.accessor.serializer() != value.serializer()) {
            throw new IllegalStateException("Data id " + value.id() + " of " + entity.getClass().getName() + " has another type");
        }
        ((DataItem<T>) found).value = value.value();
    }

    private static final class DataItem<T> {
        final EntityDataAccessor<T> accessor;
        final T initialValue;
        T value;
        boolean dirty;

        DataItem(EntityDataAccessor<T> accessor, T value) {
            this.accessor = accessor;
            this.initialValue = value;
            this.value = value;
        }

        boolean isSetToDefault() {
            return Objects.equals(initialValue, value);
        }

        DataValue<T> pack() {
            return new DataValue<>(accessor.id(), accessor.serializer(), accessor.serializer().copy(value));
        }
    }

    /** One value as sent to the other side. */
    public record DataValue<T>(int id, EntityDataSerializer<T> serializer, T value) {
    }
}
