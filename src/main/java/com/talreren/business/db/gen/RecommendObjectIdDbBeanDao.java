/*
 * Maps RecommendObjectIdDbBean to its table. createTable and dropTable build the schema that
 * DaoMaster uses, bindValues writes an entity into an insert or update statement, and readEntity
 * and readKey rebuild it from a cursor. All of them share one column order: _id is at cursor
 * offset 0 and bind index 1, USER_ID at 1 and 2, OBJECT_ID at 2 and 3. The key is the Long id,
 * filled from the row id after an insert.
 */
package com.talreren.business.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talreren.business.db.bean.RecommendObjectIdDbBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RECOMMEND_OBJECT_ID_DB_BEAN" (greenDAO layout, as DaoMaster and DaoSession register it).
 */
public class RecommendObjectIdDbBeanDao extends AbstractDao<RecommendObjectIdDbBean, Long> {

    public static final String TABLENAME = "RECOMMEND_OBJECT_ID_DB_BEAN";

    public static class Properties {
        /**
         * The first argument, 0 to 2, is the column position that readEntity and readKey use, and
         * true marks _id as the primary key.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public static final Property ObjectId = new Property(2, long.class, "objectId", false, "OBJECT_ID");
    }

    public RecommendObjectIdDbBeanDao(DaoConfig config) {
        super(config);
    }

    public RecommendObjectIdDbBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps row ids from being reused after deletes; the NOT NULL columns match
        // the primitive long fields. There is no unique constraint, so the same userId and
        // objectId pair can be stored more than once.
        db.execSQL("CREATE TABLE " + constraint + "\"RECOMMEND_OBJECT_ID_DB_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"USER_ID\" INTEGER NOT NULL ," + //
                "\"OBJECT_ID\" INTEGER NOT NULL );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECOMMEND_OBJECT_ID_DB_BEAN\"");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecommendObjectIdDbBean entity) {
        // Bindings are cleared first because statements are reused; a null id then leaves index 1
        // as NULL, so SQLite picks the next row id instead of keeping the previous entity's id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getObjectId());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecommendObjectIdDbBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getObjectId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the entity sit inside a wider cursor row; column offset + 0 is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RecommendObjectIdDbBean readEntity(Cursor cursor, int offset) {
        RecommendObjectIdDbBean entity = new RecommendObjectIdDbBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RecommendObjectIdDbBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // The NOT NULL columns are read with getLong directly, without an isNull check.
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setObjectId(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(RecommendObjectIdDbBean entity, long rowId) {
        // Copies SQLite's row id into the entity, for example 1 for the first insert into an empty
        // table, so later update or delete calls can find the row by _id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RecommendObjectIdDbBean entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(RecommendObjectIdDbBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows rows to be changed with update, matched by _id.
        return true;
    }
}
