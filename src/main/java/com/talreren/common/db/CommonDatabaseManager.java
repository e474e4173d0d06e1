/*
 * Opens the SQLite database named near_common_db through CommonDbHelper and shares one greenDAO
 * DaoSession over it. The session is built on the first getInstance call and kept in a static
 * field.
 */
package com.talreren.common.db;

import android.content.Context;

import com.talreren.common.db.gen.DaoMaster;
import com.talreren.common.db.gen.DaoSession;

import org.greenrobot.greendao.database.Database;

/**
 * 基础功能数据库
 */
public class CommonDatabaseManager {
    public static CommonDatabaseManager instance;
    public DaoSession daoSession;

    public CommonDatabaseManager(Context context) {
        CommonDbHelper commonDbHelper = new CommonDbHelper(context, "near_common_db");
        Database database = commonDbHelper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }

    /**
     * Synchronized so two simultaneous first calls cannot build two managers; once one exists, the
     * Context passed to later calls is ignored.
     */
    public static synchronized CommonDatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new CommonDatabaseManager(context);
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

}
