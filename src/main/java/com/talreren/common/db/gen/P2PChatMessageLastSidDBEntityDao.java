/*
 * Maps P2PChatMessageLastSidDBEntity objects to rows of one SQLite table through greenDAO's
 * AbstractDao, which calls these hooks. bindValues fills insert and update statements, readKey and
 * readEntity turn cursor rows back into objects, and updateKeyAfterInsert copies the new row id
 * into the entity. Each row holds a last sid per login user and session, and all three of those
 * columns are NOT NULL longs. Column order in Properties, in the CREATE statement, in the bind
 * slots and in the cursor offsets must stay the same.
 */
package com.talreren.common.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talreren.common.db.bean.im.P2PChatMessageLastSidDBEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "P2_PCHAT_MESSAGE_LAST_SID_DBENTITY" (greenDAO layout, as DaoMaster and DaoSession register it).
 */
public class P2PChatMessageLastSidDBEntityDao extends AbstractDao<P2PChatMessageLastSidDBEntity, Long> {

    public static final String TABLENAME = "P2_PCHAT_MESSAGE_LAST_SID_DBENTITY";

    public static class Properties {
        /**
         * The ordinal is the column position: it gives bind slot ordinal + 1 and cursor offset +
         * ordinal. The flag true marks IdDB as the primary key, mapped to "_id".
         */
        public static final Property IdDB = new Property(0, Long.class, "idDB", true, "_id");
        public static final Property LoginUserId = new Property(1, long.class, "loginUserId", false, "LOGIN_USER_ID");
        public static final Property SessionId = new Property(2, long.class, "sessionId", false, "SESSION_ID");
        public static final Property LastSid = new Property(3, long.class, "lastSid", false, "LAST_SID");
    }

    public P2PChatMessageLastSidDBEntityDao(DaoConfig config) {
        super(config);
    }

    public P2PChatMessageLastSidDBEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"P2_PCHAT_MESSAGE_LAST_SID_DBENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"LOGIN_USER_ID\" INTEGER NOT NULL ," + //
                "\"SESSION_ID\" INTEGER NOT NULL ," + //
                "\"LAST_SID\" INTEGER NOT NULL);");
        // Indexes LOGIN_USER_ID so queries filtered by login user avoid a full scan; with
        // ifNotExists, creating the index is skipped when it already exists.
        db.execSQL("CREATE INDEX " + constraint + "IDX_P2_PCHAT_MESSAGE_LAST_SID_DBENTITY_LOGIN_USER_ID ON \"P2_PCHAT_MESSAGE_LAST_SID_DBENTITY\" (\"LOGIN_USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"P2_PCHAT_MESSAGE_LAST_SID_DBENTITY\"");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, P2PChatMessageLastSidDBEntity entity) {
        stmt.clearBindings();
        Long idDB = entity.getIdDB();
        // A null id leaves slot 1 empty after clearBindings, so SQLite gets NULL and the
        // AUTOINCREMENT key takes the next row id.
        if (idDB != null) {
            stmt.bindLong(1, idDB);
        }
        // These three values are primitive longs, bound without null checks to match their NOT
        // NULL columns.
        stmt.bindLong(2, entity.getLoginUserId());
        stmt.bindLong(3, entity.getSessionId());
        stmt.bindLong(4, entity.getLastSid());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, P2PChatMessageLastSidDBEntity entity) {
        stmt.clearBindings();
        Long idDB = entity.getIdDB();
        if (idDB != null) {
            stmt.bindLong(1, idDB);
        }
        stmt.bindLong(2, entity.getLoginUserId());
        stmt.bindLong(3, entity.getSessionId());
        stmt.bindLong(4, entity.getLastSid());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor row; only the key column at
        // offset + 0 is read.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public P2PChatMessageLastSidDBEntity readEntity(Cursor cursor, int offset) {
        P2PChatMessageLastSidDBEntity entity = new P2PChatMessageLastSidDBEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, P2PChatMessageLastSidDBEntity entity, int offset) {
        entity.setIdDB(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLoginUserId(cursor.getLong(offset + 1));
        entity.setSessionId(cursor.getLong(offset + 2));
        entity.setLastSid(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(P2PChatMessageLastSidDBEntity entity, long rowId) {
        // Runs after an insert so the in-memory entity carries the row id SQLite assigned; later
        // updates and deletes find the row by it.
        entity.setIdDB(rowId);
        return rowId;
    }

    @Override
    public Long getKey(P2PChatMessageLastSidDBEntity entity) {
        return entity != null ? entity.getIdDB() : null;
    }

    @Override
    public boolean hasKey(P2PChatMessageLastSidDBEntity entity) {
        return entity.getIdDB() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
