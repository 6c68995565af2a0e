/*
 * Each message answers numbered requests through dynamicMethod. createBuilder sends request 5 and
 * casts the reply to B. Default instances are registered per class in one shared concurrent map,
 * and mutableCopy turns any ProtoList into a new modifiable ProtoArrayList.
 */
package app.prefs;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the preference messages: the message itself answers the operations that
 * dynamicMethod numbers (5 makes a builder).
 */
public abstract class ProtoMessage<M extends ProtoMessage<M, B>, B> {
    /**
     * Keyed by message class, so registering the same class a second time replaces the first
     * instance.
     */
    public static final Map<Class<?>, ProtoMessage<?, ?>> defaultInstances = new ConcurrentHashMap<>();

    public abstract Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1);

    /**
     * The cast is unchecked, so a reply of the wrong type fails only at the point where the caller
     * uses it as B.
     */
    @SuppressWarnings("unchecked")
    public final B createBuilder() {
        return (B) dynamicMethod(5, null, null);
    }

    public static <T extends ProtoMessage<?, ?>> void registerDefaultInstance(Class<T> type, T instance) {
        defaultInstances.put(type, instance);
    }

    /**
     * A modifiable copy of a list, so that a shared list such as ProtoArrayList.EMPTY stays as it
     * is.
     */
    public static <E> ProtoList<E> mutableCopy(ProtoList<E> list) {
        return new ProtoArrayList<E>(new ArrayList<E>(list), true);
    }
}
