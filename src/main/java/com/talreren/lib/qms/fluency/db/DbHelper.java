/*
 * Opens the fluency database. On any schema version change it drops the fluency and user-active
 * tables and recreates the schema, so stored rows are lost.
 */
package com.talreren.lib.qms.fluency.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.talreren.lib.qms.db.gen.DaoMaster;

public class DbHelper extends DaoMaster.OpenHelper {
    public DbHelper(final Context context, final String name) {
        super(context, name);
    }

    public void dropTables(SQLiteDatabase db) {
        db.execSQL("drop table if exists FLUENCY_DB_BEAN");
        db.execSQL("drop table if exists log_user_active");

    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        dropTables(db);
        onCreate(db);
    }
}
