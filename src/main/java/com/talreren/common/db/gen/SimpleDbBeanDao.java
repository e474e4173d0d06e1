/*
 * Persists SimpleDbBean objects in SIMPLE_DB_BEAN through greenDAO's AbstractDao. bindValues
 * writes them into prepared statements, readKey and readEntity rebuild keys and objects from
 * cursor rows, and updateKeyAfterInsert gives each inserted object its row id. Besides the key, a
 * row holds three nullable text columns (a login user id, an entity type and a JSON string), so
 * every non-key field may be absent on both the write and read paths. Properties, the CREATE
 * statement, the bind indexes and the cursor offsets share the same column positions.
 */
package com.talreren.common.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talreren.common.db.bean.SimpleDbBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SIMPLE_DB_BEAN" (greenDAO layout, as DaoMaster and DaoSession register it).
 */
public class SimpleDbBeanDao extends AbstractDao<SimpleDbBean, Long> {

    public static final String TABLENAME = "SIMPLE_DB_BEAN";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The login user id is stored as TEXT here, so filters on it compare strings rather than
         * numbers.
         */
        public static final Property LoginUserId = new Property(1, String.class, "loginUserId", false, "LOGIN_USER_ID");
        public static final Property EntityType = new Property(2, String.class, "entityType", false, "ENTITY_TYPE");
        public static final Property Json = new Property(3, String.class, "json", false, "JSON");
    }

    public SimpleDbBeanDao(DaoConfig config) {
        super(config);
    }

    public SimpleDbBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No index is declared, so a query by login user or entity type reads every row.
        db.execSQL("CREATE TABLE " + constraint + "\"SIMPLE_DB_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"LOGIN_USER_ID\" TEXT ," + //
                "\"ENTITY_TYPE\" TEXT ," + //
                "\"JSON\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SIMPLE_DB_BEAN\"");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SimpleDbBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Each text field is bound only when non-null; a skipped slot stays NULL after
        // clearBindings, so an object with no json is saved with SQL NULL in that column.
        String loginUserId = entity.getLoginUserId();
        if (loginUserId != null) {
            stmt.bindString(2, loginUserId);
        }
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
    protected final void bindValues(DatabaseStatement stmt, SimpleDbBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String loginUserId = entity.getLoginUserId();
        if (loginUserId != null) {
            stmt.bindString(2, loginUserId);
        }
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
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SimpleDbBean readEntity(Cursor cursor, int offset) {
        SimpleDbBean entity = new SimpleDbBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SimpleDbBean entity, int offset) {
        // Offsets 0 to 3 follow the column order _id, LOGIN_USER_ID, ENTITY_TYPE, JSON, and each
        // read is guarded by isNull so NULL columns come back as null fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLoginUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEntityType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setJson(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(SimpleDbBean entity, long rowId) {
        // Writes the assigned row id into the object so getKey and hasKey see it from then on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SimpleDbBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SimpleDbBean entity) {
        // An object without an id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
