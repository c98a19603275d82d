/*
 * Opens syvitro.db at schema version 2 through a single process-wide SQLiteOpenHelper. A fresh
 * install gets three tables from the DAOs' static create methods, while an upgrade from version 1
 * adds only the info table.
 */
package com.syvitro.cal.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    public static final int DATABASE_VERSION = 2;
    public static final String DATABASE_NAME = "syvitro.db";
    private static DBHelper sIntance;




    private DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    /**
     * The method is synchronized, so callers that race on the first access still share one helper.
     */
    public static synchronized DBHelper getInstance(Context context) {
        if (sIntance == null) {
            sIntance = new DBHelper(context.getApplicationContext());
        }
        return sIntance;
    }


    @Override public void onCreate(SQLiteDatabase db) {
        TargetDao.onCreateTable(db);
        MatterDao.onCreateTable(db);
        InfoDao.onCreateTable(db);
    }

    @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the step from 1 to 2 has work to do; any other version pair leaves the schema
        // unchanged.
        if (oldVersion == 1 && newVersion == 2) {
            InfoDao.onCreateTable(db);
        }
    }
}
