/*
 * Holds one point-to-point chat message row, converts it to and from ChatMessageEntity, and
 * carries it across Parcels. The sender's UserInfoDBEntity is linked by uid and cached in
 * senderInfo together with senderInfo__resolvedKey, the uid it was resolved for. getSenderInfo
 * reloads through the DaoSession whenever uid no longer matches that key. setSenderInfo, the
 * Parcel constructor and getDBEntityByChatMessageEntity set this pair, so a detached copy can
 * still return its sender. delete, refresh, update and any reload need __setDaoSession to have
 * attached a session first; otherwise they throw DaoException.
 */
package com.talreren.common.db.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.talreren.common.db.gen.DaoSession;
import com.talreren.common.db.gen.P2PChatMessageDBEntityDao;
import com.talreren.common.db.gen.UserInfoDBEntityDao;
import com.talreren.common.framework.im.entity.chat.ChatMessageEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * Desc: 点对点聊天消息
 */
public class P2PChatMessageDBEntity implements Parcelable {
    /**
     * Boxed database key. It may still be null when the entity is parceled before insertion.
     */
    public Long idDB;      // 数据库ID

    public long loginUserId;        // 当前登录用户ID

    public long sessionId;          // 会话ID

    public String id;

    public long timestamp;

    public int sendState;

    public long mailId;

    public int sendType;

    public int unread;

    public int visible;

    public int status;

    public long sid;        // server id

    /**
     * Boxed sender id and the key used to load senderInfo; setUid changes only this, while
     * setSenderInfo changes it together with the cache.
     */
    public Long uid;        // 发送者id

    public long receiverId;

    public int mailType;

    public String content;

    public String extra;

    public String error;

    /**
     * Cached sender that may belong to an older uid, so read it through getSenderInfo, which
     * checks the key first.
     */
    public UserInfoDBEntity senderInfo;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient P2PChatMessageDBEntityDao myDao;

    /**
     * The uid that senderInfo was last loaded or set for; null means nothing is resolved yet, so
     * getSenderInfo will query.
     */
    private transient Long senderInfo__resolvedKey;

    /**
     * Reads fields in exactly the order writeToParcel writes them, and changing one side shifts
     * every later field. No session is restored; a restored senderInfo counts as resolved for uid,
     * otherwise getSenderInfo on the copy throws unless setSenderInfo is called first.
     */
    public P2PChatMessageDBEntity(Parcel in) {
        idDB = (Long) in.readValue(Long.class.getClassLoader());
        loginUserId = in.readLong();
        sessionId = in.readLong();
        id = in.readString();
        timestamp = in.readLong();
        sendState = in.readInt();
        mailId = in.readLong();
        sendType = in.readInt();
        unread = in.readInt();
        visible = in.readInt();
        status = in.readInt();
        sid = in.readLong();
        // readLong always yields a value, so a restored uid is never null.
        uid = in.readLong();
        receiverId = in.readLong();
        mailType = in.readInt();
        content = in.readString();
        extra = in.readString();
        error = in.readString();
        // A null senderInfo written by writeParcelable reads back as null, which leaves the
        // resolved key unset.
        senderInfo = in.readParcelable(UserInfoDBEntity.class.getClassLoader());
        if (senderInfo != null) {
            senderInfo__resolvedKey = uid;
        }
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the Parcel constructor.
     */
    public final static Creator<P2PChatMessageDBEntity> CREATOR = new Creator<P2PChatMessageDBEntity>() {
        @Override
        public P2PChatMessageDBEntity createFromParcel(Parcel in) {
            return new P2PChatMessageDBEntity(in);
        }

        @Override
        public P2PChatMessageDBEntity[] newArray(int size) {
            return new P2PChatMessageDBEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are carried in the parcel.
        return 0;
    }

    /**
     * Field order must match the Parcel constructor. uid is unboxed here, so it may not be null;
     * idDB may be null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue stores a type tag, so a null idDB reads back as null through readValue.
        parcel.writeValue(idDB);
        parcel.writeLong(loginUserId);
        parcel.writeLong(sessionId);
        parcel.writeString(id);
        parcel.writeLong(timestamp);
        parcel.writeInt(sendState);
        parcel.writeLong(mailId);
        parcel.writeInt(sendType);
        parcel.writeInt(unread);
        parcel.writeInt(visible);
        parcel.writeInt(status);
        parcel.writeLong(sid);
        parcel.writeLong(uid);
        parcel.writeLong(receiverId);
        parcel.writeInt(mailType);
        parcel.writeString(content);
        parcel.writeString(extra);
        parcel.writeString(error);
        // Written last, matching the final read in the Parcel constructor.
        parcel.writeParcelable(senderInfo, i);
    }

    /**
     * Sets every column but leaves senderInfo and its key unset, so the first getSenderInfo loads
     * by uid and needs an attached session.
     */
    public P2PChatMessageDBEntity(Long idDB, long loginUserId,
            long sessionId, String id, long timestamp, int sendState, long mailId,
            int sendType, int unread, int visible, int status, long sid, Long uid,
            long receiverId, int mailType, String content, String extra, String error) {
        this.idDB = idDB;
        this.loginUserId = loginUserId;
        this.sessionId = sessionId;
        this.id = id;
        this.timestamp = timestamp;
        this.sendState = sendState;
        this.mailId = mailId;
        this.sendType = sendType;
        this.unread = unread;
        this.visible = visible;
        this.status = status;
        this.sid = sid;
        this.uid = uid;
        this.receiverId = receiverId;
        this.mailType = mailType;
        this.content = content;
        this.extra = extra;
        this.error = error;
    }

    public P2PChatMessageDBEntity() {
    }

    /**
     * Copies the message fields but not idDB, loginUserId or sessionId; null input gives null.
     */
    public static ChatMessageEntity getChatMessageEntityByDBEntity(P2PChatMessageDBEntity entity) {
        if (null == entity) {
            return null;
        }
        ChatMessageEntity chatMessageEntity = new ChatMessageEntity();
        chatMessageEntity.id = entity.id;
        chatMessageEntity.timestamp = entity.timestamp;
        chatMessageEntity.sendState = entity.sendState;
        chatMessageEntity.mailId = entity.mailId;
        chatMessageEntity.sendType = entity.sendType;
        chatMessageEntity.unread = entity.unread;
        chatMessageEntity.visible = entity.visible;
        chatMessageEntity.status = entity.status;
        chatMessageEntity.sid = entity.sid;
        chatMessageEntity.uid = entity.uid;
        chatMessageEntity.receiverId = entity.receiverId;
        chatMessageEntity.mailType = entity.mailType;
        chatMessageEntity.content = entity.content;
        chatMessageEntity.extra = entity.extra;
        chatMessageEntity.error = entity.error;

        // Goes through getSenderInfo, so an entity whose sender is not already resolved for its
        // uid throws DaoException unless it is attached. For example, one built by the column
        // constructor with uid 5 and no session throws here. A null sender leaves avatar and
        // nickname unset.
        UserInfoDBEntity userInfoDBEntity = entity.getSenderInfo();
        if (null != userInfoDBEntity) {
            chatMessageEntity.avatar = userInfoDBEntity.avatar;
            chatMessageEntity.nickname = userInfoDBEntity.nickname;
        }

        return chatMessageEntity;
    }

    /**
     * Builds a detached entity: loginUserId and sessionId always come from the arguments. A null
     * entity yields a row with only those two set and every other field at its default.
     */
    public static P2PChatMessageDBEntity getDBEntityByChatMessageEntity(long loginID, long sessionId, ChatMessageEntity entity) {
        P2PChatMessageDBEntity p2PChatMessageDBEntity = new P2PChatMessageDBEntity();
        p2PChatMessageDBEntity.loginUserId = loginID;
        p2PChatMessageDBEntity.sessionId = sessionId;

        if (null != entity) {
            p2PChatMessageDBEntity.id = entity.id;
            p2PChatMessageDBEntity.timestamp = entity.timestamp;
            p2PChatMessageDBEntity.sendState = entity.sendState;
            p2PChatMessageDBEntity.mailId = entity.mailId;
            p2PChatMessageDBEntity.sendType = entity.sendType;
            p2PChatMessageDBEntity.unread = entity.unread;
            p2PChatMessageDBEntity.visible = entity.visible;
            p2PChatMessageDBEntity.status = entity.status;
            p2PChatMessageDBEntity.sid = entity.sid;
            p2PChatMessageDBEntity.receiverId = entity.receiverId;
            p2PChatMessageDBEntity.mailType = entity.mailType;
            p2PChatMessageDBEntity.content = entity.content;
            p2PChatMessageDBEntity.extra = entity.extra;
            p2PChatMessageDBEntity.error = entity.error;
            p2PChatMessageDBEntity.setUid(entity.uid);

            // The sender is built from the message's own avatar and nickname rather than loaded.
            // setSenderInfo sets uid from it and marks it resolved, so getSenderInfo later returns
            // it without a session. It is not saved here.
            p2PChatMessageDBEntity.setSenderInfo(new UserInfoDBEntity(entity.uid, entity.avatar, entity.nickname));
        }

        return p2PChatMessageDBEntity;
    }

    public String getContent() {
        return this.content;
    }

    public String getError() {
        return this.error;
    }

    public String getExtra() {
        return this.extra;
    }

    public String getId() {
        return this.id;
    }

    public Long getIdDB() {
        return this.idDB;
    }

    public long getLoginUserId() {
        return this.loginUserId;
    }

    public long getMailId() {
        return this.mailId;
    }

    public int getMailType() {
        return this.mailType;
    }

    public long getReceiverId() {
        return this.receiverId;
    }

    public int getSendState() {
        return this.sendState;
    }

    public int getSendType() {
        return this.sendType;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public UserInfoDBEntity getSenderInfo() {
        // Reads uid once so the comparison, the load and the stored key all use the same value.
        Long __key = this.uid;
        // Example: a resolved key of 7 with uid later set to 9 gives a mismatch and a load of 9; a
        // null resolved key always loads.
        if (senderInfo__resolvedKey == null
                || !senderInfo__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserInfoDBEntityDao targetDao = daoSession.getUserInfoDBEntityDao();
            // The result, even null when no row has that key, is stored with its key, so later
            // calls with the same non-null uid return it without another query.
            UserInfoDBEntity senderInfoNew = targetDao.load(__key);
            // Only the store is locked, pairing senderInfo with its key; the load itself runs
            // outside the lock.
            synchronized (this) {
                senderInfo = senderInfoNew;
                senderInfo__resolvedKey = __key;
            }
        }
        return senderInfo;
    }

    public long getSessionId() {
        return this.sessionId;
    }

    public long getSid() {
        return this.sid;
    }

    public int getStatus() {
        return this.status;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public Long getUid() {
        return this.uid;
    }

    public int getUnread() {
        return this.unread;
    }

    public int getVisible() {
        return this.visible;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdDB(Long idDB) {
        this.idDB = idDB;
    }

    public void setLoginUserId(long loginUserId) {
        this.loginUserId = loginUserId;
    }

    public void setMailId(long mailId) {
        this.mailId = mailId;
    }

    public void setMailType(int mailType) {
        this.mailType = mailType;
    }

    public void setReceiverId(long receiverId) {
        this.receiverId = receiverId;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    /**
     * To-one relationship, resolved on first access (and after reset).
     */
    public void setSenderInfo(UserInfoDBEntity senderInfo) {
        synchronized (this) {
            this.senderInfo = senderInfo;
            // uid always follows the given sender, and a null sender clears uid. Example: a sender
            // with uid 3 sets both uid and the resolved key to 3.
            uid = senderInfo == null ? null : senderInfo.getUid();
            senderInfo__resolvedKey = uid;
        }
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Leaves senderInfo and its key untouched; the next getSenderInfo sees the mismatch and
     * reloads, which needs an attached session.
     */
    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Also caches this entity's DAO for delete, refresh and update. Passing null detaches both,
     * after which those calls and any unresolved getSenderInfo throw DaoException.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getP2PChatMessageDBEntityDao() : null;
    }
}
