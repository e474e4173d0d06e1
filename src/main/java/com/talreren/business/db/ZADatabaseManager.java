/*
 * Opens the business SQLite database once and hands out its single greenDAO session. The first
 * getInstance call creates the manager, and every later call returns that same manager and session
 * whatever Context it is given, since the Context is used only on that first call.
 */
package com.talreren.business.db;

import android.content.Context;

import com.talreren.business.db.gen.DaoMaster;
import com.talreren.business.db.gen.DaoSession;

import org.greenrobot.greendao.database.Database;

/**
 * 业务数据库 (recommend ids kept per user; see RecommendObjectIdDao).
 */
public class ZADatabaseManager {
    private static ZADatabaseManager instance;
    private final DaoSession daoSession;

    private ZADatabaseManager(Context context) {
        // getWritableDb runs OpenHelper's onCreate or onUpgrade when needed, so the tables exist
        // before the session below is made.
        Database database = new DaoMaster.OpenHelper(context, "near_business_db").getWritableDb();
        daoSession = new DaoMaster(database).newSession();
    }

    public static synchronized ZADatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new ZADatabaseManager(context);
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
