/*
 * Maps FluencyDbBean to a two-column table: _id is the row key and JSON holds the record text. The
 * bindValues methods write an entity into a statement, and the readEntity methods rebuild one from
 * a cursor at a column offset. After an insert, the new row id is written back into the entity,
 * which makes it findable by key for later updates or deletes.
 */
package com.talreren.lib.qms.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talreren.lib.qms.fluency.db.FluencyDbBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of table "FLUENCY_DB_BEAN" (generator form): an autoincrement id and the record as JSON.
 */
public class FluencyDbBeanDao extends AbstractDao<FluencyDbBean, Long> {

    public static final String TABLENAME = "FLUENCY_DB_BEAN";

    public static class Properties {
        /**
         * Ordinal 0, primary key: its position matches bind index 1 and cursor column offset + 0.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Json = new Property(1, String.class, "json", false, "JSON");
    }

    public FluencyDbBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FLUENCY_DB_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"JSON\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FLUENCY_DB_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FluencyDbBean entity) {
        // Bindings are cleared first because statements are reused. A null id or json then stays
        // unbound and is stored as SQL NULL. For a null id, SQLite's AUTOINCREMENT picks the next
        // value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(2, json);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FluencyDbBean entity) {
        // Same steps as the DatabaseStatement overload, for the platform statement type; keep both
        // in step when columns change.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(2, json);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first selected column, so it is read at offset itself; a NULL there gives
        // null.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public FluencyDbBean readEntity(Cursor cursor, int offset) {
        // The column order must match Properties: offset is the id and offset + 1 is the JSON.
        return new FluencyDbBean(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, FluencyDbBean entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setJson(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(FluencyDbBean entity, long rowId) {
        // Example: an entity inserted with a null id that SQLite stores as row 42 leaves with id
        // 42, which getKey then returns.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FluencyDbBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FluencyDbBean entity) {
        // Unlike getKey there is no null check here, so a null entity throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
