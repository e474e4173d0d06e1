/*
 * Maps SessionDBEntity objects to SESSION_DBENTITY through greenDAO's AbstractDao hooks.
 * bindValues copies fields into an insert or update statement by column position, readEntity fills
 * an object from a cursor row, and updateKeyAfterInsert returns the new row id to the object. Each
 * row stores, per login user and session id, a message type, a last time, an unread count, a text
 * content and a content type. LOGIN_USER_ID, SESSION_ID and CONTENT may be NULL and the other data
 * columns may not; the bind and read methods follow that split.
 */
package com.talreren.common.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talreren.common.db.bean.im.SessionDBEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SESSION_DBENTITY" (greenDAO layout, as DaoMaster and DaoSession register it).
 */
public class SessionDBEntityDao extends AbstractDao<SessionDBEntity, Long> {

    public static final String TABLENAME = "SESSION_DBENTITY";

    public static class Properties {
        public static final Property IdDB = new Property(0, Long.class, "idDB", true, "_id");
        /**
         * Boxed Long, so an entity may have no login user id or session id, and the row then
         * stores NULL.
         */
        public static final Property LoginUserId = new Property(1, Long.class, "loginUserId", false, "LOGIN_USER_ID");
        public static final Property SessionId = new Property(2, Long.class, "sessionId", false, "SESSION_ID");
        public static final Property MsgType = new Property(3, int.class, "msgType", false, "MSG_TYPE");
        public static final Property LastTime = new Property(4, long.class, "lastTime", false, "LAST_TIME");
        public static final Property UnreadNum = new Property(5, int.class, "unreadNum", false, "UNREAD_NUM");
        public static final Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public static final Property ContentType = new Property(7, int.class, "contentType", false, "CONTENT_TYPE");
    }

    public SessionDBEntityDao(DaoConfig config) {
        super(config);
    }

    public SessionDBEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SESSION_DBENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"LOGIN_USER_ID\" INTEGER ," + //
                "\"SESSION_ID\" INTEGER ," + //
                "\"MSG_TYPE\" INTEGER NOT NULL ," + //
                "\"LAST_TIME\" INTEGER NOT NULL ," + //
                "\"UNREAD_NUM\" INTEGER NOT NULL ," + //
                "\"CONTENT\" TEXT ," + //
                "\"CONTENT_TYPE\" INTEGER NOT NULL);");
        // Indexes LOGIN_USER_ID so queries restricted to one login user avoid a full scan;
        // SESSION_ID has no index.
        db.execSQL("CREATE INDEX " + constraint + "IDX_SESSION_DBENTITY_LOGIN_USER_ID ON \"SESSION_DBENTITY\" (\"LOGIN_USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SESSION_DBENTITY\"");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SessionDBEntity entity) {
        stmt.clearBindings();
        Long idDB = entity.getIdDB();
        if (idDB != null) {
            stmt.bindLong(1, idDB);
        }
        // The nullable ids are bound only when set; otherwise slots 2 and 3 stay NULL after
        // clearBindings.
        Long loginUserId = entity.getLoginUserId();
        if (loginUserId != null) {
            stmt.bindLong(2, loginUserId);
        }
        Long sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindLong(3, sessionId);
        }
        // msgType, unreadNum and contentType are ints bound through bindLong, which widens them;
        // SQLite stores all of these as INTEGER.
        stmt.bindLong(4, entity.getMsgType());
        stmt.bindLong(5, entity.getLastTime());
        stmt.bindLong(6, entity.getUnreadNum());
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        stmt.bindLong(8, entity.getContentType());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SessionDBEntity entity) {
        stmt.clearBindings();
        Long idDB = entity.getIdDB();
        if (idDB != null) {
            stmt.bindLong(1, idDB);
        }
        Long loginUserId = entity.getLoginUserId();
        if (loginUserId != null) {
            stmt.bindLong(2, loginUserId);
        }
        Long sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindLong(3, sessionId);
        }
        stmt.bindLong(4, entity.getMsgType());
        stmt.bindLong(5, entity.getLastTime());
        stmt.bindLong(6, entity.getUnreadNum());
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        stmt.bindLong(8, entity.getContentType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SessionDBEntity readEntity(Cursor cursor, int offset) {
        SessionDBEntity entity = new SessionDBEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SessionDBEntity entity, int offset) {
        entity.setIdDB(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // getLong returns a primitive and cannot report NULL, so the isNull check keeps a missing
        // id as null instead of a number.
        entity.setLoginUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSessionId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        // The NOT NULL columns are read directly in the order they were bound, with slot n read at
        // offset + n - 1; for example, MSG_TYPE is bound to slot 4 and read at offset + 3.
        entity.setMsgType(cursor.getInt(offset + 3));
        entity.setLastTime(cursor.getLong(offset + 4));
        entity.setUnreadNum(cursor.getInt(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContentType(cursor.getInt(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(SessionDBEntity entity, long rowId) {
        // Copies the assigned _id into idDB so the same object can be updated or deleted
        // afterwards.
        entity.setIdDB(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SessionDBEntity entity) {
        return entity != null ? entity.getIdDB() : null;
    }

    @Override
    public boolean hasKey(SessionDBEntity entity) {
        // A null idDB means the object has no row yet.
        return entity.getIdDB() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
