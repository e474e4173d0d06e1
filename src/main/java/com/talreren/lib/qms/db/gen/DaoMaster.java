/*
 * Sets up the greenDAO schema for two tables: fluency records and user-active logs. The
 * constructor registers both DAO classes, so their configs land in daoConfigMap. Both newSession
 * methods hand that map to a DaoSession. The static helpers create or drop the two tables in the
 * same order, and OpenHelper uses the create helper when the database file is first made.
 */
package com.talreren.lib.qms.db.gen;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * GreenDAO master of the QMS database ("talreren_qms_db"): fluency records and offline user-active
 * logs. Written in the form greenDAO's generator gives (the generated sources were not in the
 * checkout).
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the master and to the open helper; the open helper compares it with the
     * version stored in the database file.
     */
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(FluencyDbBeanDao.class);
        registerDaoClass(LogJsonEntityDao.class);
    }

    /**
     * With ifNotExists true each statement gets IF NOT EXISTS, so calling this on a database that
     * already has the tables changes nothing instead of failing.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        FluencyDbBeanDao.createTable(db, ifNotExists);
        LogJsonEntityDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        FluencyDbBeanDao.dropTable(db, ifExists);
        LogJsonEntityDao.dropTable(db, ifExists);
    }

    @Override
    public DaoSession newSession() {
        // Session scope: within one session, loading the same row twice gives back the same cached
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // A brand-new database cannot hold the tables yet, so plain CREATE TABLE statements
            // are used.
            createAllTables(db, false);
        }
    }
}
