// Stand-in for Realm's RealmMigration (Realm's native library can't load on the JVM).
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
