// Stand-in for Realm Java (io.realm, native, not usable here): RealmStore, the in-memory tables of
// one named Realm (one per class, keyed by @PrimaryKey or by identity), shared by every Realm
// instance of that name in the process. Writes are serialized by a lock held for a transaction;
// a cancelled transaction restores the tables as they were when it began.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {

    /**
     * Stores exist only in memory for the life of the process; Realm keeps each in a file that
     * outlasts it.
     */
    private static final Map<String, RealmStore> STORES = new HashMap<>();

    final String name;
    final ReentrantLock writeLock = new ReentrantLock();
    private Map<Class<?>, LinkedHashMap<Object, RealmObject>> tables = new HashMap<>();
    private Map<Class<?>, LinkedHashMap<Object, RealmObject>> snapshot;

    private RealmStore(String name) {
        this.name = name;
    }

    static synchronized RealmStore get(String name) {
        RealmStore store = STORES.get(name);
        if (store == null) {
            store = new RealmStore(name);
            STORES.put(name, store);
        }
        return store;
    }

    synchronized void begin() {
        snapshot = new HashMap<>();
        for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmObject>> e : tables.entrySet()) {
            snapshot.put(e.getKey(), new LinkedHashMap<>(e.getValue()));
        }
    }

    synchronized void commit() {
        snapshot = null;
    }

    /**
     * Only the table maps come back: fields changed on stored objects during the transaction keep
     * their new values, whereas Realm's cancelTransaction undoes every change.
     */
    synchronized void rollback() {
        if (snapshot != null) {
            tables = snapshot;
            snapshot = null;
        }
    }

    synchronized List<RealmObject> all(Class<?> type) {
        LinkedHashMap<Object, RealmObject> table = tables.get(type);
        return table == null ? new ArrayList<RealmObject>() : new ArrayList<>(table.values());
    }

    synchronized boolean contains(RealmObject object) {
        LinkedHashMap<Object, RealmObject> table = tables.get(object.getClass());
        return table != null && table.containsValue(object);
    }

    synchronized void remove(RealmObject object) {
        LinkedHashMap<Object, RealmObject> table = tables.get(object.getClass());
        if (table != null) {
            table.values().remove(object);
        }
    }

    synchronized void clear(Class<?> type) {
        tables.remove(type);
    }

    synchronized void clearAll() {
        tables.clear();
    }

    /** Stores a managed copy of the object graph and returns the stored root. */
    synchronized <E> E store(E object, boolean update) {
        return storeValue(object, update, new IdentityHashMap<Object, Object>());
    }

    @SuppressWarnings("unchecked")
    private <E> E storeValue(E value, boolean update, IdentityHashMap<Object, Object> seen) {
        if (value == null) {
            return null;
        }
        if (seen.containsKey(value)) {
            return (E) seen.get(value);
        }
        if (value instanceof RealmObject) {
            RealmObject source = (RealmObject) value;
            RealmObject copy = newInstance(source.getClass());
            seen.put(value, copy);
            for (Field field : fields(source.getClass())) {
                try {
                    field.set(copy, storeValue(field.get(source), update, seen));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            Object key = primaryKey(copy);
            LinkedHashMap<Object, RealmObject> table = tables.get(copy.getClass());
            if (table == null) {
                table = new LinkedHashMap<>();
                tables.put(copy.getClass(), table);
            }
            Object mapKey = key != null ? key : new IdentityKey(copy);
            if (key != null && table.containsKey(mapKey) && !update) {
                throw new IllegalArgumentException("Primary key value already exists: " + key);
            }
            // The new copy replaces the old row, so an object read earlier keeps its old values
            // and then reports isValid false; Realm updates the row in place, so such objects stay
            // valid and see the new values.
            table.put(mapKey, copy);
            copy.realmName = name;
            return (E) copy;
        }
        if (value instanceof List) {
            RealmList<Object> list = new RealmList<>();
            for (Object item : (List<?>) value) {
                list.add(storeValue(item, update, seen));
            }
            if (!(value instanceof RealmList)) {
                List<Object> plain = new ArrayList<>(list);
                seen.put(value, plain);
                return (E) plain;
            }
            seen.put(value, list);
            return (E) list;
        }
        return value;
    }

    /** A detached deep copy, as Realm.copyFromRealm makes. */
    @SuppressWarnings("unchecked")
    static <E> E detach(E value, IdentityHashMap<Object, Object> seen) {
        if (value == null) {
            return null;
        }
        if (seen.containsKey(value)) {
            return (E) seen.get(value);
        }
        if (value instanceof RealmObject) {
            RealmObject copy = newInstance(((RealmObject) value).getClass());
            seen.put(value, copy);
            for (Field field : fields(value.getClass())) {
                try {
                    field.set(copy, detach(field.get(value), seen));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            return (E) copy;
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            seen.put(value, list);
            for (Object item : (List<?>) value) {
                list.add(detach(item, seen));
            }
            return (E) list;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            seen.put(value, list);
            for (Object item : (List<?>) value) {
                list.add(detach(item, seen));
            }
            return (E) list;
        }
        return value;
    }

    static Object primaryKey(Object object) {
        for (Field field : fields(object.getClass())) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                try {
                    return field.get(object);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }

    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    static synchronized List<Field> fields(Class<?> type) {
        List<Field> list = FIELDS.get(type);
        if (list == null) {
            list = new ArrayList<>();
            for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    list.add(field);
                }
            }
            FIELDS.put(type, list);
        }
        return list;
    }

    private static RealmObject newInstance(Class<? extends RealmObject> type) {
        try {
            java.lang.reflect.Constructor<? extends RealmObject> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
    }

    private static final class IdentityKey {
        private final Object object;

        IdentityKey(Object object) {
            this.object = object;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof IdentityKey && ((IdentityKey) o).object == object;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(object);
        }
    }
}
