/*
 * Maps P2PChatMessageDBEntity rows to and from the P2_PCHAT_MESSAGE_DBENTITY table, keyed by the
 * nullable Long idDB stored in the "_id" column. Properties fixes 18 fields by ordinal, and
 * createTable, both bindValues overloads and both readEntity forms all use that same ordinal
 * order. When an entity is written, bindValues places field n at statement parameter n+1 and
 * leaves nullable fields that are null unbound. When a row is read, each field comes from cursor
 * column offset+n. After insert, updateKeyAfterInsert puts SQLite's row id back into the entity,
 * and attachEntity passes the owning session into each entity it attaches.
 */
package com.talreren.common.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talreren.common.db.bean.im.P2PChatMessageDBEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class P2PChatMessageDBEntityDao extends AbstractDao<P2PChatMessageDBEntity, Long> {

    /**
     * The name is used as it stands in the SQL of createTable and dropTable, so changing it here
     * alone does not rename the table.
     */
    public static final String TABLENAME = "P2_PCHAT_MESSAGE_DBENTITY";
    /**
     * The owning session, kept so attachEntity can hand it to each entity.
     */
    public DaoSession daoSession;

    /**
     * Each Property's ordinal is both its cursor column relative to offset and its bind position
     * minus one. Queries use these constants to name the columns.
     */
    public static class Properties {
        /**
         * This is the only primary key. Its boxed type lets a new entity carry null until insert
         * fills in a row id.
         */
        public static final Property IdDB = new Property(0, Long.class, "idDB", true, "_id");
        public static final Property LoginUserId = new Property(1, long.class, "loginUserId", false, "LOGIN_USER_ID");
        public static final Property SessionId = new Property(2, long.class, "sessionId", false, "SESSION_ID");
        public static final Property Id = new Property(3, String.class, "id", false, "ID");
        public static final Property Timestamp = new Property(4, long.class, "timestamp", false, "TIMESTAMP");
        public static final Property SendState = new Property(5, int.class, "sendState", false, "SEND_STATE");
        public static final Property MailId = new Property(6, long.class, "mailId", false, "MAIL_ID");
        public static final Property SendType = new Property(7, int.class, "sendType", false, "SEND_TYPE");
        public static final Property Unread = new Property(8, int.class, "unread", false, "UNREAD");
        public static final Property Visible = new Property(9, int.class, "visible", false, "VISIBLE");
        public static final Property Status = new Property(10, int.class, "status", false, "STATUS");
        public static final Property Sid = new Property(11, long.class, "sid", false, "SID");
        /**
         * Uid is the only numeric field stored as a boxed Long. Its column allows NULL and is read
         * back as null, while the other numeric columns are NOT NULL and read as primitives.
         */
        public static final Property Uid = new Property(12, Long.class, "uid", false, "UID");
        public static final Property ReceiverId = new Property(13, long.class, "receiverId", false, "RECEIVER_ID");
        public static final Property MailType = new Property(14, int.class, "mailType", false, "MAIL_TYPE");
        public static final Property Content = new Property(15, String.class, "content", false, "CONTENT");
        public static final Property Extra = new Property(16, String.class, "extra", false, "EXTRA");
        public static final Property Error = new Property(17, String.class, "error", false, "ERROR");
    }


    public P2PChatMessageDBEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }
    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix also goes on both CREATE INDEX statements, so with ifNotExists true a
        // second run skips the indexes too instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must follow the Properties ordinals, because bindValues and
        // readEntity address the columns only by position.
        db.execSQL("CREATE TABLE " + constraint + "\"P2_PCHAT_MESSAGE_DBENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: idDB
                "\"LOGIN_USER_ID\" INTEGER NOT NULL ," + // 1: loginUserId
                "\"SESSION_ID\" INTEGER NOT NULL ," + // 2: sessionId
                "\"ID\" TEXT," + // 3: id
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 4: timestamp
                "\"SEND_STATE\" INTEGER NOT NULL ," + // 5: sendState
                "\"MAIL_ID\" INTEGER NOT NULL ," + // 6: mailId
                "\"SEND_TYPE\" INTEGER NOT NULL ," + // 7: sendType
                "\"UNREAD\" INTEGER NOT NULL ," + // 8: unread
                "\"VISIBLE\" INTEGER NOT NULL ," + // 9: visible
                "\"STATUS\" INTEGER NOT NULL ," + // 10: status
                "\"SID\" INTEGER NOT NULL ," + // 11: sid
                "\"UID\" INTEGER," + // 12: uid
                "\"RECEIVER_ID\" INTEGER NOT NULL ," + // 13: receiverId
                "\"MAIL_TYPE\" INTEGER NOT NULL ," + // 14: mailType
                "\"CONTENT\" TEXT," + // 15: content
                "\"EXTRA\" TEXT," + // 16: extra
                "\"ERROR\" TEXT);"); // 17: error
        // Indexing LOGIN_USER_ID and SESSION_ID lets lookups filtered by these columns avoid a
        // full table scan.
        db.execSQL("CREATE INDEX " + constraint + "IDX_P2_PCHAT_MESSAGE_DBENTITY_LOGIN_USER_ID ON \"P2_PCHAT_MESSAGE_DBENTITY\" (\"LOGIN_USER_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_P2_PCHAT_MESSAGE_DBENTITY_SESSION_ID ON \"P2_PCHAT_MESSAGE_DBENTITY\" (\"SESSION_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops a table's indexes along with the table, so the two indexes need no drop of
        // their own.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"P2_PCHAT_MESSAGE_DBENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, P2PChatMessageDBEntity entity) {
        // Statements are reused between entities. Clearing first makes any nullable field skipped
        // below bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        // A null idDB leaves parameter 1 as NULL. SQLite then assigns the next AUTOINCREMENT
        // value, which updateKeyAfterInsert copies back into the entity.
        Long idDB = entity.getIdDB();
        if (idDB != null) {
            stmt.bindLong(1, idDB);
        }
        // Positions are ordinal plus one. For example, loginUserId (ordinal 1) binds at 2, and
        // error (ordinal 17) binds at 18.
        stmt.bindLong(2, entity.getLoginUserId());
        stmt.bindLong(3, entity.getSessionId());
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(4, id);
        }
        stmt.bindLong(5, entity.getTimestamp());
        stmt.bindLong(6, entity.getSendState());
        stmt.bindLong(7, entity.getMailId());
        stmt.bindLong(8, entity.getSendType());
        stmt.bindLong(9, entity.getUnread());
        stmt.bindLong(10, entity.getVisible());
        stmt.bindLong(11, entity.getStatus());
        stmt.bindLong(12, entity.getSid());
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(13, uid);
        }
        stmt.bindLong(14, entity.getReceiverId());
        stmt.bindLong(15, entity.getMailType());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(16, content);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(17, extra);
        }
 
        String error = entity.getError();
        if (error != null) {
            stmt.bindString(18, error);
        }
    }

    /**
     * This overload matches the SQLiteStatement version line for line. Any change to columns has
     * to be made in both.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, P2PChatMessageDBEntity entity) {
        stmt.clearBindings();

        Long idDB = entity.getIdDB();
        if (idDB != null) {
            stmt.bindLong(1, idDB);
        }
        stmt.bindLong(2, entity.getLoginUserId());
        stmt.bindLong(3, entity.getSessionId());
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(4, id);
        }
        stmt.bindLong(5, entity.getTimestamp());
        stmt.bindLong(6, entity.getSendState());
        stmt.bindLong(7, entity.getMailId());
        stmt.bindLong(8, entity.getSendType());
        stmt.bindLong(9, entity.getUnread());
        stmt.bindLong(10, entity.getVisible());
        stmt.bindLong(11, entity.getStatus());
        stmt.bindLong(12, entity.getSid());
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(13, uid);
        }
        stmt.bindLong(14, entity.getReceiverId());
        stmt.bindLong(15, entity.getMailType());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(16, content);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(17, extra);
        }
 
        String error = entity.getError();
        if (error != null) {
            stmt.bindString(18, error);
        }
    }

    @Override
    public final void attachEntity(P2PChatMessageDBEntity entity) {
        // The base attach runs first, then the entity gets this Dao's session. This happens for
        // entities reached through this Dao, such as loaded rows.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from column offset+0, matching idDB's ordinal. A NULL there gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public P2PChatMessageDBEntity readEntity(Cursor cursor, int offset) {
        // Column index is offset plus ordinal. With offset 0, content is read from column 15, and
        // with offset 5 it would come from column 20. Nullable columns are checked with isNull
        // first, so NULL becomes null rather than 0 or an empty value.
        P2PChatMessageDBEntity entity = new P2PChatMessageDBEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // idDB
            cursor.getLong(offset + 1), // loginUserId
            cursor.getLong(offset + 2), // sessionId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // id
            cursor.getLong(offset + 4), // timestamp
            cursor.getInt(offset + 5), // sendState
            cursor.getLong(offset + 6), // mailId
            cursor.getInt(offset + 7), // sendType
            cursor.getInt(offset + 8), // unread
            cursor.getInt(offset + 9), // visible
            cursor.getInt(offset + 10), // status
            cursor.getLong(offset + 11), // sid
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // uid
            cursor.getLong(offset + 13), // receiverId
            cursor.getInt(offset + 14), // mailType
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // content
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // extra
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // error
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, P2PChatMessageDBEntity entity, int offset) {
        // This refreshes an existing object in place, using the same offset rules as the
        // constructor form. Every field is overwritten, including idDB.
        entity.setIdDB(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLoginUserId(cursor.getLong(offset + 1));
        entity.setSessionId(cursor.getLong(offset + 2));
        entity.setId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTimestamp(cursor.getLong(offset + 4));
        entity.setSendState(cursor.getInt(offset + 5));
        entity.setMailId(cursor.getLong(offset + 6));
        entity.setSendType(cursor.getInt(offset + 7));
        entity.setUnread(cursor.getInt(offset + 8));
        entity.setVisible(cursor.getInt(offset + 9));
        entity.setStatus(cursor.getInt(offset + 10));
        entity.setSid(cursor.getLong(offset + 11));
        entity.setUid(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setReceiverId(cursor.getLong(offset + 13));
        entity.setMailType(cursor.getInt(offset + 14));
        entity.setContent(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setExtra(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setError(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    public Long getKey(P2PChatMessageDBEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getIdDB();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final Long updateKeyAfterInsert(P2PChatMessageDBEntity entity, long rowId) {
        // rowId is the value SQLite assigned, which the INTEGER PRIMARY KEY "_id" column holds.
        // Writing it back lets later updates and deletes find this row.
        entity.setIdDB(rowId);
        return rowId;
    }
    
    @Override
    public boolean hasKey(P2PChatMessageDBEntity entity) {
        // An entity with a null idDB counts as not yet stored.
        return entity.getIdDB() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows update calls on this entity type, and they locate rows by idDB.
        return true;
    }
    
}
