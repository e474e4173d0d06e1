/*
 * Keeps StatisticsDbBean objects in STATISTICS_DB_BEAN via greenDAO's AbstractDao. bindValues
 * writes an object's fields into a prepared statement, readEntity fills one from a cursor row, and
 * updateKeyAfterInsert passes back the assigned row id. A row pairs a required numeric login user
 * id with an optional entity type and optional JSON text. The ordinals in Properties, the CREATE
 * column order, the 1-based bind slots and the cursor offsets counted from offset all describe the
 * same four columns and must be edited together.
 */
package com.talreren.common.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talreren.common.db.bean.StatisticsDbBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "STATISTICS_DB_BEAN" (greenDAO layout, as DaoMaster and DaoSession register it).
 */
public class StatisticsDbBeanDao extends AbstractDao<StatisticsDbBean, Long> {

    public static final String TABLENAME = "STATISTICS_DB_BEAN";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Unlike the text column in SimpleDbBean, this login user id is a primitive long mapped to
         * a NOT NULL INTEGER.
         */
        public static final Property LoginUserId = new Property(1, long.class, "loginUserId", false, "LOGIN_USER_ID");
        public static final Property EntityType = new Property(2, String.class, "entityType", false, "ENTITY_TYPE");
        public static final Property Json = new Property(3, String.class, "json", false, "JSON");
    }

    public StatisticsDbBeanDao(DaoConfig config) {
        super(config);
    }

    public StatisticsDbBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"STATISTICS_DB_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"LOGIN_USER_ID\" INTEGER NOT NULL ," + //
                "\"ENTITY_TYPE\" TEXT ," + //
                "\"JSON\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STATISTICS_DB_BEAN\"");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StatisticsDbBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check: the getter yields a primitive, which matches the NOT NULL
        // column.
        stmt.bindLong(2, entity.getLoginUserId());
        // Text fields left null keep their slot unbound, which SQLite stores as NULL.
        String entityType = entity.getEntityType();
        if (entityType != null) {
            stmt.bindString(3, entityType);
        }
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(4, json);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StatisticsDbBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLoginUserId());
        String entityType = entity.getEntityType();
        if (entityType != null) {
            stmt.bindString(3, entityType);
        }
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(4, json);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor row, and the key sits at offset
        // + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public StatisticsDbBean readEntity(Cursor cursor, int offset) {
        StatisticsDbBean entity = new StatisticsDbBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StatisticsDbBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Read without an isNull check because the column is NOT NULL.
        entity.setLoginUserId(cursor.getLong(offset + 1));
        entity.setEntityType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setJson(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(StatisticsDbBean entity, long rowId) {
        // After an insert, copies SQLite's row id into the object; without this step hasKey would
        // still report the object as unsaved.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StatisticsDbBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(StatisticsDbBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
