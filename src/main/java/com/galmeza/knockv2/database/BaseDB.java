/*
 * Each instance opens the default Realm on construction; subclasses share it, a log tag and sort
 * orders.
 */
package com.galmeza.knockv2.database;

import io.realm.Realm;
import io.realm.Sort;

public class BaseDB {

    public final String DEBUG_LOG = "RealmDB";
    public Sort[] sorts = new Sort[]{Sort.DESCENDING, Sort.ASCENDING};
    public Realm realm;

    public BaseDB(){
        realm = Realm.getDefaultInstance();
    }
}
