/*
 * Stand-in for the Realm database (io.realm:realm-android-library), whose native core does not
 * load on the JVM: an in-memory store per configuration name that lives as long as the process,
 * with only the members RealmHelper calls. Fields are read and copied by reflection.
 */
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Realm {

    private static final Map<String, List<RealmObject>> STORES = new HashMap<>();

    final List<RealmObject> mRows;
    private boolean mInTransaction;

    private Realm(List<RealmObject> rows) {
        mRows = rows;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        synchronized (STORES) {
            List<RealmObject> rows = STORES.get(configuration.getName());
            if (rows == null) {
                rows = new ArrayList<>();
                STORES.put(configuration.getName(), rows);
            }
            return new Realm(rows);
        }
    }

    /**
     * Always opens the store named "default.realm", whereas real Realm uses the configuration
     * given to setDefaultConfiguration.
     */
    public static Realm getDefaultInstance() {
        return getInstance(new RealmConfiguration.Builder().build());
    }

    /**
     * Always false, since this stub has no close(); a real Realm reports true once it has been
     * closed.
     */
    public boolean isClosed() {
        // Nothing here closes an instance.
        return false;
    }

    /**
     * Only sets this instance's flag and never throws; real Realm throws if a transaction is
     * already open and takes a write lock shared by all instances of the file.
     */
    public void beginTransaction() {
        mInTransaction = true;
    }

    public void commitTransaction() {
        mInTransaction = false;
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        synchronized (mRows) {
            E row = copy(object);
            row.mRealm = this;
            mRows.add(row);
            return row;
        }
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> list = new ArrayList<>();
        synchronized (mRows) {
            for (E object : realmObjects) {
                list.add(copy(object));
            }
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        List<E> list = new ArrayList<>();
        synchronized (mRows) {
            for (RealmObject row : mRows) {
                if (row.getClass() == clazz) {
                    list.add((E) row);
                }
            }
        }
        return new RealmQuery<>(list);
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkInTransaction();
        synchronized (mRows) {
            for (Iterator<RealmObject> it = mRows.iterator(); it.hasNext(); ) {
                if (it.next().getClass() == clazz) {
                    it.remove();
                }
            }
        }
    }

    void remove(RealmObject object) {
        checkInTransaction();
        synchronized (mRows) {
            for (Iterator<RealmObject> it = mRows.iterator(); it.hasNext(); ) {
                if (it.next() == object) {
                    it.remove();
                    return;
                }
            }
        }
    }

    private void checkInTransaction() {
        if (!mInTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /** The value of the named field, looked up from the bean's class up to RealmObject. */
    static Object getField(Object object, String name) {
        for (Class<?> c = object.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        throw new IllegalArgumentException("Invalid field name: " + name);
    }

    /** A new bean (public no-arg constructor) holding the same field values, not managed. */
    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> E copy(E object) {
        try {
            E copy = (E) object.getClass().getConstructor().newInstance();
            for (Class<?> c = object.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        // Values are assigned as they are, so a bean or list field of the copy is
                        // the very object of the source, where real Realm copies linked objects
                        // too.
                        field.set(copy, field.get(object));
                    }
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
