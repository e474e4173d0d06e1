/*
 * Opens the greenDAO database and, when onUpgrade runs on a schema version change, throws away all
 * stored data by dropping eight tables and creating them again.
 */
package com.talreren.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.talreren.common.db.gen.DaoMaster;

public class CommonDbHelper extends DaoMaster.OpenHelper {
    public CommonDbHelper(Context context, String name) {
        super(context, name);
    }

    public void dropAllTables(SQLiteDatabase db) {
        // Each drop uses if exists, so a table that was never created does not make the statement
        // fail.
        db.execSQL("drop table if exists SIMPLE_DB_BEAN");
        db.execSQL("drop table if exists STATISTICS_DB_BEAN");
        db.execSQL("drop table if exists PUSH_RECORD_DB_BEAN");
        db.execSQL("drop table if exists P2_PCHAT_MESSAGE_DBENTITY");
        db.execSQL("drop table if exists P2_PCHAT_MESSAGE_LAST_READ_SID_DBENTITY");
        db.execSQL("drop table if exists P2_PCHAT_MESSAGE_LAST_SID_DBENTITY");
        db.execSQL("drop table if exists SESSION_DBENTITY");
        db.execSQL("drop table if exists USER_INFO_DBENTITY");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        dropAllTables(db);
        // Runs after the drops so the database ends with empty tables at the current schema.
        onCreate(db);
    }
}
