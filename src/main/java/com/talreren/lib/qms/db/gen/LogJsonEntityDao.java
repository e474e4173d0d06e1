/*
 * Maps LogJsonEntity to a table of time and content columns with no primary key. Binding and
 * reading follow the same index and offset layout as the fluency DAO. Every key method returns
 * null or false, so greenDAO has no key with which to find, cache or update a single row. Rows can
 * only be written and then handled as a whole table.
 */
package com.talreren.lib.qms.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talreren.lib.qms.receiver.LogJsonEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of table "log_user_active" (generator form): user-active logs kept while offline. The
 * entity has no key property, so rows are only inserted, listed and cleared.
 */
public class LogJsonEntityDao extends AbstractDao<LogJsonEntity, Long> {

    public static final String TABLENAME = "log_user_active";

    public static class Properties {
        /**
         * Neither property is a key (the fourth argument is false), so TIME may repeat or be null.
         */
        public static final Property Time = new Property(0, Long.class, "time", false, "TIME");
        public static final Property Content = new Property(1, String.class, "content", false, "CONTENT");
    }

    public LogJsonEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No key column is declared; SQLite's implicit rowid still exists, but nothing here reads
        // it.
        db.execSQL("CREATE TABLE " + constraint + "\"log_user_active\" (" +
                "\"TIME\" INTEGER," +
                "\"CONTENT\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"log_user_active\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LogJsonEntity entity) {
        // Cleared first because statements are reused; a null time or content is left unbound and
        // stored as NULL.
        stmt.clearBindings();
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(1, time);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LogJsonEntity entity) {
        stmt.clearBindings();
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(1, time);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // There is no key column, so no key is read from the cursor.
        return null;
    }

    @Override
    public LogJsonEntity readEntity(Cursor cursor, int offset) {
        // Offset is TIME and offset + 1 is CONTENT, the same order as Properties and the CREATE
        // TABLE statement.
        return new LogJsonEntity(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, LogJsonEntity entity, int offset) {
        entity.setTime(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(LogJsonEntity entity, long rowId) {
        // The row id SQLite assigns is discarded; the entity has no field to hold it.
        return null;
    }

    @Override
    public Long getKey(LogJsonEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(LogJsonEntity entity) {
        // Returning false tells greenDAO the entity has no key, so calls that locate one row by
        // key have nothing to go on.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
