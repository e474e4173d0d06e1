/*
 * Entry point of the business database schema: the constructor registers the single DAO class,
 * newSession builds DaoSession objects from those registered configs, and OpenHelper creates the
 * tables when the file is first opened. The same SCHEMA_VERSION goes to both the master and the
 * helper, so the two agree on which version is current.
 */
package com.talreren.business.db.gen;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Registers the business database's DAOs under one schema version.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes existing databases run onUpgrade, which drops every table, so all stored
     * rows are lost.
     */
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(RecommendObjectIdDbBeanDao.class);
    }

    public static void createAllTables(Database db, boolean ifNotExists) {
        RecommendObjectIdDbBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        RecommendObjectIdDbBeanDao.dropTable(db, ifExists);
    }

    @Override
    public DaoSession newSession() {
        // Session identity scope: within one session, loading the same key returns the same cached
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables of a fresh database; an upgrade drops them all and creates them again.
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false because a new database has no tables yet, so a plain CREATE TABLE is enough.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // IF EXISTS keeps the drop from failing when a table is absent.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
