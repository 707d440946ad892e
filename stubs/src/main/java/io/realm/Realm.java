// Small in-memory stand-in for Realm, whose native library can't load on the JVM: stores, queries, sorts and deletes RealmObjects by reflection over their fields.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.locks.ReentrantLock;

public class Realm {
    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    /** One store per Realm file path: instances of the same configuration share their rows. */
    private static final Map<String, Store> STORES = new HashMap<>();
    private static final ReentrantLock WRITE_LOCK = new ReentrantLock();
    private static final Executor ASYNC = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "realm-async");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final RealmConfiguration configuration;
    private final Store store;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        synchronized (STORES) {
            Store found = STORES.get(configuration.getPath());
            if (found == null) {
                found = new Store();
                STORES.put(configuration.getPath(), found);
            }
            this.store = found;
        }
    }

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // Creates a new instance on every call rather than one cached per thread as Realm does,
        // though instances with the same path still share one Store.
        return new Realm(defaultConfiguration);
    }

    /** Write transactions run one at a time, across threads. */
    public void beginTransaction() {
        WRITE_LOCK.lock();
    }

    public void commitTransaction() {
        // Only releases the lock, because changes have already gone into the shared rows. Nothing
        // here checks that writes happen inside a transaction, as Realm does.
        WRITE_LOCK.unlock();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            // If the transaction throws, whatever it already wrote stays, unlike Realm, which
            // cancels the transaction.
            commitTransaction();
        }
    }

    /** Runs the transaction on a background thread; the callbacks come back on the caller's looper. */
    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess,
                                       final Transaction.OnError onError) {
        // On a thread without a looper the callbacks go to the main looper, whereas Realm refuses
        // async callbacks from such a thread.
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        final Handler handler = new Handler(looper);
        ASYNC.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    new Realm(configuration).executeTransaction(transaction);
                } catch (final Throwable error) {
                    if (onError != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                onError.onError(error);
                            }
                        });
                    }
                    return;
                }
                if (onSuccess != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onSuccess.onSuccess();
                        }
                    });
                }
            }
        });
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    /** Stores a copy of the object (and of the RealmObjects it links to), replacing the row with the same @PrimaryKey. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return store.put(object);
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    /** The rows of one Realm file, by class and primary key, in insertion order. */
    static final class Store {
        private final Map<Class<?>, LinkedHashMap<Object, RealmObject>> tables = new HashMap<>();

        synchronized <E extends RealmObject> List<E> rows(Class<E> clazz) {
            List<E> rows = new ArrayList<>();
            LinkedHashMap<Object, RealmObject> table = tables.get(clazz);
            if (table != null) {
                for (RealmObject row : table.values()) {
                    rows.add(clazz.cast(row));
                }
            }
            return rows;
        }

        @SuppressWarnings("unchecked")
        synchronized <E extends RealmObject> E put(E object) {
            if (object.realmStore == this) {
                return object;
            }
            Class<?> clazz = object.getClass();
            LinkedHashMap<Object, RealmObject> table = tables.get(clazz);
            if (table == null) {
                table = new LinkedHashMap<>();
                tables.put(clazz, table);
            }
            try {
                List<Field> fields = fields(clazz);
                Object key = null;
                for (Field field : fields) {
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        key = field.get(object);
                    }
                }
                // A class without @PrimaryKey is still stored, keyed by its new row, while Realm's
                // copyToRealmOrUpdate throws for such a class.
                RealmObject target = key != null ? table.get(key) : null;
                if (target == null) {
                    Constructor<?> constructor = clazz.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    target = (RealmObject) constructor.newInstance();
                }
                for (Field field : fields) {
                    Object value = field.get(object);
                    field.set(target, value instanceof RealmObject ? put((RealmObject) value) : value);
                }
                target.realmStore = this;
                table.put(key != null ? key : target, target);
                return (E) target;
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot store " + clazz.getName(), e);
            }
        }

        synchronized boolean remove(RealmObject object) {
            LinkedHashMap<Object, RealmObject> table = tables.get(object.getClass());
            object.realmStore = null;
            return table != null && table.values().remove(object);
        }

        /** The stored fields: every non-static, non-transient field below RealmObject. */
        static List<Field> fields(Class<?> clazz) {
            List<Field> fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            return fields;
        }

        static Object read(RealmObject row, String fieldName) {
            for (Field field : fields(row.getClass())) {
                if (field.getName().equals(fieldName)) {
                    try {
                        return field.get(row);
                    } catch (IllegalAccessException e) {
                        throw new IllegalArgumentException(e);
                    }
                }
            }
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + row.getClass().getSimpleName());
        }
    }
}
