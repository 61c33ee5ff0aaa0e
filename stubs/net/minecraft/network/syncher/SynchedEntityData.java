// Stand-in for the host's SynchedEntityData, for running the mod here.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();
    private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<?> owner, EntityDataSerializer<T> serializer) {
        // Ids hash the owner's name plus a per-class count; the game continues numbering from the
        // parent class's ids.
        int id = NEXT_ID.merge(owner, 1, Integer::sum);
        return new EntityDataAccessor<>(owner.getName().hashCode() * 31 + id, serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (values.containsKey(key)) throw new IllegalArgumentException("Duplicate id value for " + key);
        values.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!values.containsKey(key)) throw new IllegalArgumentException("Unknown data item " + key);
        return (T) values.get(key);
    }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        if (!values.containsKey(key)) throw new IllegalArgumentException("Unknown data item " + key);
        values.put(key, value);
    }
}
