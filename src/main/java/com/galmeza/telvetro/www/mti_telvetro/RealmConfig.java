/*
 * Sets the process-wide default Realm configuration: the file app.realm at schema version
 * DB_VERSION, with a logging-only migration and deleteRealmIfMigrationNeeded enabled.
 */
package com.galmeza.telvetro.www.mti_telvetro;

import android.content.Context;

import com.galmeza.knockv2.utils.Logger;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;

public class RealmConfig {
    /**
     * Realm compares this with the schema version stored on disk, so raise it whenever the stored
     * schema changes.
     */
    private static final int DB_VERSION = 0;

    public static void init(Context context) {
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .name("app.realm")
                .schemaVersion(DB_VERSION)
                .migration(new Migration())
                .deleteRealmIfMigrationNeeded()
                .build());
    }

    /**
     * migrate only logs the version pair, for example "update db0 >> 1", and changes no schema.
     */
    private static class Migration implements RealmMigration {

        @Override
        public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
            Logger.logInfo("update db" + oldVersion + " >> " + newVersion);
        }
    }

}
