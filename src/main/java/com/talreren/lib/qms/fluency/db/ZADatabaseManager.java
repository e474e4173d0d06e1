/*
 * Gives every DAO one shared greenDAO session over the database opened through DbHelper.
 */
package com.talreren.lib.qms.fluency.db;

import android.content.Context;

import com.talreren.lib.qms.db.gen.DaoMaster;
import com.talreren.lib.qms.db.gen.DaoSession;

import org.greenrobot.greendao.database.Database;

/**
 * Holds one writable connection to "talreren_qms_db", opened when the instance is constructed.
 */
public class ZADatabaseManager {
    public static ZADatabaseManager instance;

    public DaoSession daoSession;

    public ZADatabaseManager(Context context) {
        DbHelper helper = new DbHelper(context,
                "talreren_qms_db");
        Database db = helper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    /**
     * The first caller's context builds the instance and opens the database on the calling thread;
     * later contexts are ignored. The method is synchronized, so concurrent first calls get the
     * same instance.
     */
    public static synchronized ZADatabaseManager getInstance(final Context context) {
        if (instance == null) {
            instance = new ZADatabaseManager(context);
        }

        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
