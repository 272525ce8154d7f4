// Stand-in for Realm Java (io.realm), which needs its Android native library and cannot load under
// Robolectric here. It keeps the objects in memory, one store per configuration name under the
// app's files folder (where Realm keeps its file), for the life of the process. A lock guards each
// store, so threads may read and write it at once; a transaction that throws is undone.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Realm {

    private static final Map<String, Map<Class<?>, List<RealmObject>>> stores = new ConcurrentHashMap<>();
    private static String folder;
    private static RealmConfiguration defaultConfiguration;

    private final Map<Class<?>, List<RealmObject>> store;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(Map<Class<?>, List<RealmObject>> store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        folder = context.getFilesDir().getAbsolutePath();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        String path = folder + "/" + defaultConfiguration.name;
        Map<Class<?>, List<RealmObject>> store = stores.get(path);
        if (store == null) {
            store = new HashMap<>();
            stores.put(path, store);
        }
        return new Realm(store);
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (store) {
            Map<Class<?>, List<RealmObject>> before = new HashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> table : store.entrySet()) {
                before.put(table.getKey(), new ArrayList<>(table.getValue()));
            }
            try {
                transaction.execute(this);
            } catch (RuntimeException | Error e) {
                store.clear();
                store.putAll(before);
                throw e;
            }
        }
    }

    /**
     * Unlike Realm, which throws IllegalStateException when it is called outside a write
     * transaction, this stub adds the object at any time.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        Field key = primaryKey(clazz);
        synchronized (store) {
            for (E existing : all(clazz)) {
                if (primaryKeyValue.equals(get(key, existing))) {
                    throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
                }
            }
            try {
                E object = clazz.newInstance();
                key.set(object, primaryKeyValue);
                table(clazz).add(object);
                return object;
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalArgumentException("Could not create " + clazz.getName(), e);
            }
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** A copy of a stored object, no longer tied to the store. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E realmObject) {
        // Only fields declared on the object's own class are copied, one level deep, so any
        // referenced objects are shared; Realm instead makes a deep copy and rejects objects it
        // does not manage.
        if (realmObject == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        synchronized (store) {
            try {
                E copy = (E) realmObject.getClass().newInstance();
                for (Field field : realmObject.getClass().getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(copy, field.get(realmObject));
                    }
                }
                return copy;
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalArgumentException("Could not copy " + realmObject.getClass().getName(), e);
            }
        }
    }

    /**
     * The body is empty, so this instance stays usable after closing; Realm releases the instance
     * and throws IllegalStateException if it is used afterwards.
     */
    public void close() {
    }

    /** A copy of the class's objects, taken under the store's lock. */
    @SuppressWarnings("unchecked")
    <E extends RealmObject> List<E> all(Class<E> clazz) {
        synchronized (store) {
            return new ArrayList<>((List<E>) table(clazz));
        }
    }

    boolean remove(Class<?> clazz, List<? extends RealmObject> objects) {
        synchronized (store) {
            boolean removed = false;
            List<RealmObject> table = table(clazz);
            for (RealmObject object : objects) {
                for (int i = 0; i < table.size(); i++) {
                    if (table.get(i) == object) {
                        table.remove(i);
                        removed = true;
                        break;
                    }
                }
            }
            return removed;
        }
    }

    private List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> table = store.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            store.put(clazz, table);
        }
        return table;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                field.setAccessible(true);
                return field;
            }
        }
        throw new IllegalArgumentException(clazz.getSimpleName() + " has no primary key defined");
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
