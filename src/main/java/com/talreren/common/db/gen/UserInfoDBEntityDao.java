/*
 * Maps UserInfoDBEntity objects to USER_INFO_DBENTITY through greenDAO's AbstractDao hooks.
 * bindValues writes fields into prepared statements, readEntity rebuilds objects from cursor rows,
 * and updateKeyAfterInsert stores the row id back. Unlike the other tables in this package, the
 * key is the user id itself, in a UID column with no AUTOINCREMENT, so each row is identified by
 * its uid. Avatar and nickname are optional text. Column ordinals, bind slots and cursor offsets
 * follow the same order.
 */
package com.talreren.common.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talreren.common.db.bean.im.UserInfoDBEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO_DBENTITY" (greenDAO layout, as DaoMaster and DaoSession register it).
 */
public class UserInfoDBEntityDao extends AbstractDao<UserInfoDBEntity, Long> {

    public static final String TABLENAME = "USER_INFO_DBENTITY";

    public static class Properties {
        /**
         * The primary key maps to UID rather than "_id", so the object's uid is the key SQLite
         * indexes the row by.
         */
        public static final Property Uid = new Property(0, Long.class, "uid", true, "UID");
        public static final Property Avatar = new Property(1, String.class, "avatar", false, "AVATAR");
        public static final Property Nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
    }

    public UserInfoDBEntityDao(DaoConfig config) {
        super(config);
    }

    public UserInfoDBEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY without AUTOINCREMENT makes UID the rowid: a given uid is stored
        // as-is, and a null uid gets the next free rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_DBENTITY\" (" + //
                "\"UID\" INTEGER PRIMARY KEY ," + //
                "\"AVATAR\" TEXT ," + //
                "\"NICKNAME\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_DBENTITY\"");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoDBEntity entity) {
        stmt.clearBindings();
        Long uid = entity.getUid();
        // A null uid leaves slot 1 unbound, so SQLite picks the key on insert.
        if (uid != null) {
            stmt.bindLong(1, uid);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(2, avatar);
        }
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoDBEntity entity) {
        stmt.clearBindings();
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(1, uid);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(2, avatar);
        }
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserInfoDBEntity readEntity(Cursor cursor, int offset) {
        UserInfoDBEntity entity = new UserInfoDBEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfoDBEntity entity, int offset) {
        // Reads uid, avatar and nickname from offsets 0 to 2, mapping NULL columns to null.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAvatar(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserInfoDBEntity entity, long rowId) {
        // For a row inserted with a uid, rowId equals that uid; for a row inserted without one,
        // this sets the key SQLite chose.
        entity.setUid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserInfoDBEntity entity) {
        return entity != null ? entity.getUid() : null;
    }

    @Override
    public boolean hasKey(UserInfoDBEntity entity) {
        // A null uid means the object has no key yet.
        return entity.getUid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
