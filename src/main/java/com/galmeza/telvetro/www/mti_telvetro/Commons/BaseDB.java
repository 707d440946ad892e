package com.galmeza.telvetro.www.mti_telvetro.Commons;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;

public class BaseDB {

    protected SQLiteDatabase db;

    public BaseDB(Context context){

        boolean isDbSQLite = DbHandler.isDbExists(context);

        // The database is created only on first run. An IOException stops construction, and the
        // database is not opened below.
        if (!isDbSQLite){
            DbHandler myDbHelper = new DbHandler(context);
            try {
                myDbHelper.createDB();
            } catch (IOException e) {
                e.printStackTrace();
                throw new IllegalStateException("Unable to create database", e);
            }
        }
        db = DbHandler.getInstance(context).getWritableDatabase();
    }
}
