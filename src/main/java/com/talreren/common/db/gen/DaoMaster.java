/*
 * Sets up a database at schema version 1 that holds eight tables, one per registered Dao class.
 * The constructor registers each Dao so its DaoConfig lands in daoConfigMap, and newSession hands
 * that map to a DaoSession that builds the Daos from it. The static createAllTables and
 * dropAllTables call each Dao's createTable or dropTable in the same fixed order. OpenHelper
 * builds the tables when the database file is first created, and DevOpenHelper handles a version
 * change by dropping every table and building them again.
 */
package com.talreren.common.db.gen;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * 数据库版本号
     */
    public static final int SCHEMA_VERSION = 1;

    /* 创建DaoMaster对象并注册所有Dao */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);

        // Each call adds a DaoConfig for that class to daoConfigMap. DaoSession calls clone on the
        // config it looks up for each of its eight Daos, so every Dao it builds has to be
        // registered here first.
        registerDaoClass(PushRecordDbBeanDao.class);
        registerDaoClass(SimpleDbBeanDao.class);
        registerDaoClass(StatisticsDbBeanDao.class);
        registerDaoClass(P2PChatMessageDBEntityDao.class);
        registerDaoClass(P2PChatMessageLastReadSidDBEntityDao.class);
        registerDaoClass(P2PChatMessageLastSidDBEntityDao.class);
        registerDaoClass(SessionDBEntityDao.class);
        registerDaoClass(UserInfoDBEntityDao.class);
    }

    /* 创建数据库中所有表 */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // When ifNotExists is false, a table or index that already exists makes execSQL fail.
        // Passing true lets the same call run again on a database that is already set up.
        PushRecordDbBeanDao.createTable(db, ifNotExists);
        SimpleDbBeanDao.createTable(db, ifNotExists);
        StatisticsDbBeanDao.createTable(db, ifNotExists);
        P2PChatMessageDBEntityDao.createTable(db, ifNotExists);
        P2PChatMessageLastReadSidDBEntityDao.createTable(db, ifNotExists);
        P2PChatMessageLastSidDBEntityDao.createTable(db, ifNotExists);
        SessionDBEntityDao.createTable(db, ifNotExists);
        UserInfoDBEntityDao.createTable(db, ifNotExists);
    }

    /* 删除数据库中所有表 */
    public static void dropAllTables(Database db, boolean ifExists) {
        // When ifExists is false, dropping a table that is missing fails. With true, a partly
        // built schema can still be cleared.
        PushRecordDbBeanDao.dropTable(db, ifExists);
        SimpleDbBeanDao.dropTable(db, ifExists);
        StatisticsDbBeanDao.dropTable(db, ifExists);
        P2PChatMessageDBEntityDao.dropTable(db, ifExists);
        P2PChatMessageLastReadSidDBEntityDao.dropTable(db, ifExists);
        P2PChatMessageLastSidDBEntityDao.dropTable(db, ifExists);
        SessionDBEntityDao.dropTable(db, ifExists);
        UserInfoDBEntityDao.dropTable(db, ifExists);
    }

    /* 创建DaoSession，通过它获取各个Dao */
    @Override
    public DaoSession newSession() {
        // The no-argument form uses Session identity scope, so within one session the same key
        // loads as the same entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * helper：新建数据库中的表
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // This only runs for a new database file, which has no tables yet, so the plain CREATE
            // form (false) is used.
            createAllTables(db, false);
        }
    }

    /* 升级时删除所有表，再重新创建 */
    public static class DevOpenHelper extends OpenHelper {
        protected DevOpenHelper() {
            super(null, null);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            new StringBuilder().append("Upgrading schema from version ").append(oldVersion).append(" to ")
                    .append(newVersion).append(" by dropping all tables");
            /* drop */
            dropAllTables(db, true);
            /* onCreate */
            onCreate(db);
        }
    }
}
