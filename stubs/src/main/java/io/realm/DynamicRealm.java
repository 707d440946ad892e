// Stand-in for Realm's DynamicRealm (Realm's native library can't load on the JVM); the in-memory store has no schema to migrate.
package io.realm;

public class DynamicRealm {
}
