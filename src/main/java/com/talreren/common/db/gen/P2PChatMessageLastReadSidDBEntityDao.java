/*
 * Keeps one row per P2PChatMessageLastReadSidDBEntity in P2P_PCHAT_MESSAGE_LAST_READ_SID_DBENTITY,
 * holding a login user id, a session id and a last-read sid, keyed by the nullable Long idDB in
 * "_id". createTable, both bindValues overloads and both readEntity forms share the ordinal order
 * given in Properties. After insert, the key SQLite assigns is copied back into the entity. Unlike
 * the chat message Dao, it keeps no session reference and does not override attachEntity.
 */
package com.talreren.common.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talreren.common.db.bean.im.P2PChatMessageLastReadSidDBEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class P2PChatMessageLastReadSidDBEntityDao extends AbstractDao<P2PChatMessageLastReadSidDBEntity, Long> {

    /**
     * This string is repeated verbatim in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "P2_PCHAT_MESSAGE_LAST_READ_SID_DBENTITY";

    /**
     * The ordinals 0 to 3 are the cursor columns relative to offset and the bind positions minus
     * one.
     */
    public static class Properties {
        public static final Property IdDB = new Property(0, Long.class, "idDB", true, "_id");
        public static final Property LoginUserId = new Property(1, long.class, "loginUserId", false, "LOGIN_USER_ID");
        public static final Property SessionId = new Property(2, long.class, "sessionId", false, "SESSION_ID");
        public static final Property LastReadSid = new Property(3, long.class, "lastReadSid", false, "LAST_READ_SID");
    }


    /**
     * The session goes only to the base class. The Dao keeps no field of its own for it.
     */
    public P2PChatMessageLastReadSidDBEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix also applies to the index below, so repeated creation with true succeeds.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"P2_PCHAT_MESSAGE_LAST_READ_SID_DBENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: idDB
                "\"LOGIN_USER_ID\" INTEGER NOT NULL ," + // 1: loginUserId
                "\"SESSION_ID\" INTEGER NOT NULL ," + // 2: sessionId
                "\"LAST_READ_SID\" INTEGER NOT NULL );"); // 3: lastReadSid
        // Only LOGIN_USER_ID is indexed in this table. SESSION_ID is not.
        db.execSQL("CREATE INDEX " + constraint + "IDX_P2_PCHAT_MESSAGE_LAST_READ_SID_DBENTITY_LOGIN_USER_ID ON \"P2_PCHAT_MESSAGE_LAST_READ_SID_DBENTITY\" (\"LOGIN_USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"P2_PCHAT_MESSAGE_LAST_READ_SID_DBENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, P2PChatMessageLastReadSidDBEntity entity) {
        // Clearing bindings makes a null idDB bind as NULL on a reused statement, which lets
        // SQLite assign the key.
        stmt.clearBindings();

        Long idDB = entity.getIdDB();
        if (idDB != null) {
            stmt.bindLong(1, idDB);
        }
        stmt.bindLong(2, entity.getLoginUserId());
        stmt.bindLong(3, entity.getSessionId());
        // All three non-key fields are primitives in NOT NULL columns, so they are bound with no
        // null check. lastReadSid (ordinal 3) binds at 4.
        stmt.bindLong(4, entity.getLastReadSid());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, P2PChatMessageLastReadSidDBEntity entity) {
        stmt.clearBindings();

        Long idDB = entity.getIdDB();
        if (idDB != null) {
            stmt.bindLong(1, idDB);
        }
        stmt.bindLong(2, entity.getLoginUserId());
        stmt.bindLong(3, entity.getSessionId());
        stmt.bindLong(4, entity.getLastReadSid());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public P2PChatMessageLastReadSidDBEntity readEntity(Cursor cursor, int offset) {
        // Only column offset+0 can be NULL. The other three are read directly as longs.
        P2PChatMessageLastReadSidDBEntity entity = new P2PChatMessageLastReadSidDBEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // idDB
            cursor.getLong(offset + 1), // loginUserId
            cursor.getLong(offset + 2), // sessionId
            cursor.getLong(offset + 3) // lastReadSid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, P2PChatMessageLastReadSidDBEntity entity, int offset) {
        // This refreshes an existing instance in place, overwriting all four fields, including
        // idDB.
        entity.setIdDB(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLoginUserId(cursor.getLong(offset + 1));
        entity.setSessionId(cursor.getLong(offset + 2));
        entity.setLastReadSid(cursor.getLong(offset + 3));
     }
    
    @Override
    public Long getKey(P2PChatMessageLastReadSidDBEntity entity) {
        if(entity != null) {
            return entity.getIdDB();
        } else {
            return null;
        }
    }

    @Override    
    public final Long updateKeyAfterInsert(P2PChatMessageLastReadSidDBEntity entity, long rowId) {
        // This copies SQLite's assigned row id into idDB so the entity can later be updated or
        // deleted by key.
        entity.setIdDB(rowId);
        return rowId;
    }
    
    @Override
    public boolean hasKey(P2PChatMessageLastReadSidDBEntity entity) {
        // A null idDB marks an entity that has not been inserted.
        return entity.getIdDB() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
