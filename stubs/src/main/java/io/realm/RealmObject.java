// Stand-in for Realm's RealmObject (Realm's native library can't load on the JVM): a stored row of the in-memory store.
package io.realm;

public abstract class RealmObject {
    /** The store that holds this object, or null while it is unmanaged. */
    transient Realm.Store realmStore;

    public final void deleteFromRealm() {
        if (realmStore == null) {
            throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
        }
        realmStore.remove(this);
    }
}
