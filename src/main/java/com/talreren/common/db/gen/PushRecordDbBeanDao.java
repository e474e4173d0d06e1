/*
 * Stores PushRecordDbBean objects in the PUSH_RECORD_DB_BEAN table via greenDAO's AbstractDao.
 * bindValues writes an object's fields into a prepared insert or update, readEntity rebuilds an
 * object from a cursor row, and updateKeyAfterInsert hands the assigned row id back to the object.
 * CONTENT and TIME are nullable text and CREATED_AT is a NOT NULL integer, so the bind and read
 * code treats the two strings as optional and the long as always present. The property ordinals,
 * column order, bind indexes and cursor offsets all line up and must change together.
 */
package com.talreren.common.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talreren.common.db.bean.PushRecordDbBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PUSH_RECORD_DB_BEAN" (greenDAO layout, as DaoMaster and DaoSession register it).
 */
public class PushRecordDbBeanDao extends AbstractDao<PushRecordDbBean, Long> {

    public static final String TABLENAME = "PUSH_RECORD_DB_BEAN";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public static final Property Time = new Property(2, String.class, "time", false, "TIME");
        public static final Property CreatedAt = new Property(3, long.class, "createdAt", false, "CREATED_AT");
    }

    public PushRecordDbBeanDao(DaoConfig config) {
        super(config);
    }

    public PushRecordDbBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No index is declared, so a filter on TIME or CREATED_AT reads every row.
        db.execSQL("CREATE TABLE " + constraint + "\"PUSH_RECORD_DB_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"CONTENT\" TEXT ," + //
                "\"TIME\" TEXT ," + //
                "\"CREATED_AT\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUSH_RECORD_DB_BEAN\"");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PushRecordDbBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // A null content or time is left unbound and stored as SQL NULL, which readEntity turns
        // back into null through its isNull checks.
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
        // createdAt is a primitive long and is bound unconditionally, matching the NOT NULL
        // column.
        stmt.bindLong(4, entity.getCreatedAt());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PushRecordDbBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
        stmt.bindLong(4, entity.getCreatedAt());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PushRecordDbBean readEntity(Cursor cursor, int offset) {
        PushRecordDbBean entity = new PushRecordDbBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PushRecordDbBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // CREATED_AT is read without an isNull check because the NOT NULL column always holds a
        // value.
        entity.setCreatedAt(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(PushRecordDbBean entity, long rowId) {
        // rowId is the value SQLite assigned to _id on insert; storing it makes hasKey true, so
        // the object can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PushRecordDbBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(PushRecordDbBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
