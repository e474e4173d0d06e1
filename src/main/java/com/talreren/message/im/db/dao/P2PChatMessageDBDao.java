/*
 * Stores and removes one-to-one chat messages in the local database. Every query is scoped to the
 * logged-in user id, read from ZAIM on each call, and almost every one also to a session id.
 * Saving converts each ChatMessageEntity to a P2PChatMessageDBEntity, first deletes any stored
 * rows with the same sids, then inserts. It also passes each row's sender info to UserInfoDBDao,
 * so avatars and nicknames are stored alongside. Reads convert rows back through
 * P2PChatMessageDBEntity. Database errors are printed and swallowed, so callers see a no-op or a
 * null instead of an exception.
 */
package com.talreren.message.im.db.dao;

import com.talreren.base.util.CollectionUtils;
import com.talreren.common.db.CommonDatabaseManager;
import com.talreren.common.db.bean.im.P2PChatMessageDBEntity;
import com.talreren.common.db.gen.P2PChatMessageDBEntityDao;
import com.talreren.common.framework.im.ZAIM;
import com.talreren.common.framework.im.entity.chat.ChatMessageEntity;
import com.talreren.im.utils.JsonUtils;
import com.talreren.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/** 会话消息数据库操作 */
public class P2PChatMessageDBDao {
    public static final String TAG = "P2PChatMessageDBDao";

    /**
     * Both DAOs are fetched when this object is constructed, using ZAIM's context, so creating an
     * instance already touches the database manager.
     */
    public final P2PChatMessageDBEntityDao messageEntityDao = CommonDatabaseManager.getInstance(
            ZAIM.getContext()).getDaoSession().getP2PChatMessageDBEntityDao();
    public final UserInfoDBDao userInfoDBDao = new UserInfoDBDao();

    /** 根据sid清除旧数据 */
    public final void clearMessageBySid(Long sessionId, Long sid) {
        long loginUserId = ZAIM.getUserId();
        // A sid or session id of zero or below, or a user id of 0 when no user is logged in, is
        // logged and ignored.
        if (sid <= 0 || sessionId <= 0 || loginUserId == 0) {
            LogUtils.error(TAG, "异常：clearDBMessageBySid()：sessionId:" + sessionId + " loginUserId:" + loginUserId);
            return;
        }
        try {
            // The chained where clauses are combined with AND, so only rows of this user, this
            // session and this exact sid are deleted.
            List<P2PChatMessageDBEntity> list = messageEntityDao.queryBuilder().where(
                    P2PChatMessageDBEntityDao.Properties.LoginUserId.eq(loginUserId)).where(
                    P2PChatMessageDBEntityDao.Properties.SessionId.eq(sessionId)).where(
                    P2PChatMessageDBEntityDao.Properties.Sid.eq(sid)).list();
            if (CollectionUtils.isNotEmpty(list)) {
                messageEntityDao.deleteInTx(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 批量清除旧数据 */
    public final void clearMessageBySids(Long sessionId, List<Long> sids) {
        long loginUserId = ZAIM.getUserId();
        // Same guard as clearMessageBySid, except that the sid list only has to be non-empty; the
        // individual sid values are not checked.
        if (CollectionUtils.isEmpty(sids) || loginUserId == 0 || sessionId <= 0) {
            LogUtils.error(TAG, "异常：clearDBMessageBySids()：sessionId:" + sessionId + " loginUserId:" + loginUserId);
            return;
        }
        try {
            List<P2PChatMessageDBEntity> list = messageEntityDao.queryBuilder().where(
                    P2PChatMessageDBEntityDao.Properties.LoginUserId.eq(loginUserId)).where(
                    P2PChatMessageDBEntityDao.Properties.SessionId.eq(sessionId)).where(
                    P2PChatMessageDBEntityDao.Properties.Sid.in(sids)).list();
            if (CollectionUtils.isNotEmpty(list)) {
                messageEntityDao.deleteInTx(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 清除当前用户的所有消息 */
    public void clearMessagesOfLoginUser() {
        try {
            // There is no user id check here; the query simply uses whatever ZAIM.getUserId()
            // returns.
            List<P2PChatMessageDBEntity> list = messageEntityDao.queryBuilder().where(
                    P2PChatMessageDBEntityDao.Properties.LoginUserId.eq(ZAIM.getUserId())).list();
            if (CollectionUtils.isNotEmpty(list)) {
                messageEntityDao.deleteInTx(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 清除该会话的所有消息 */
    public void clearSessionMessages(long sessionId) {
        // A non-positive session id returns silently, without the error log the other methods
        // write.
        if (sessionId <= 0) {
            return;
        }
        try {
            List<P2PChatMessageDBEntity> list = messageEntityDao.queryBuilder().where(
                    P2PChatMessageDBEntityDao.Properties.LoginUserId.eq(ZAIM.getUserId())).where(
                    P2PChatMessageDBEntityDao.Properties.SessionId.eq(sessionId)).list();
            if (CollectionUtils.isNotEmpty(list)) {
                messageEntityDao.deleteInTx(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null, not an empty list, when the input is empty, no user is logged in, no row
     * matches or the query fails, so callers must null-check. The primitive sids are boxed into a
     * List because the in() condition takes a collection.
     */
    public List<ChatMessageEntity> queryMessagesBySids2(Long sessionId, long[] sids) {
        List<ChatMessageEntity> chatMessageEntityList = null;
        long loginUserId = ZAIM.getUserId();
        if (sids == null || sids.length == 0 || loginUserId == 0) {
            LogUtils.error(TAG, "异常：queryMessagesBySids()：sessionId:" + sessionId + " loginUserId:" + loginUserId);
            return chatMessageEntityList;
        }
        List<Long> idList = new ArrayList<>();
        for (long id : sids) {
            idList.add(id);
        }
        try {
            List<P2PChatMessageDBEntity> list = messageEntityDao.queryBuilder().where(
                    P2PChatMessageDBEntityDao.Properties.LoginUserId.eq(loginUserId)).where(
                    P2PChatMessageDBEntityDao.Properties.SessionId.eq(sessionId)).where(
                    P2PChatMessageDBEntityDao.Properties.Sid.in(idList)).list();
            if (!CollectionUtils.isEmpty(list)) {
                chatMessageEntityList = new ArrayList<>();
                for (P2PChatMessageDBEntity entity : list) {
                    if (entity != null) {
                        chatMessageEntityList.add(P2PChatMessageDBEntity.getChatMessageEntityByDBEntity(entity));
                    }
                }
                // Serialises every matched row to JSON for the log on each successful lookup.
                LogUtils.info(TAG, "queryMessagesBySids()\n" + JsonUtils.toJson(list));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chatMessageEntityList;
    }

    public void saveMessage(Long sessionId, ChatMessageEntity chatMessageEntity) {
        long loginUserId = ZAIM.getUserId();
        // A message without an id is rejected before anything is written.
        if (chatMessageEntity == null || chatMessageEntity.id == null || sessionId <= 0 || loginUserId == 0) {
            LogUtils.error(TAG, "异常：saveMessage()：sessionId:" + sessionId + " loginUserId:" + loginUserId);
            return;
        }
        try {
            // Rows with the same sid are deleted first because insertOrReplace replaces only by
            // primary key, so an older row with this sid but a different key would otherwise
            // remain beside the new one.
            clearMessageBySid(sessionId, chatMessageEntity.sid);
            P2PChatMessageDBEntity entity = P2PChatMessageDBEntity.getDBEntityByChatMessageEntity(loginUserId,
                    sessionId, chatMessageEntity);
            messageEntityDao.insertOrReplace(entity);
            // Sender info is saved after the message row; UserInfoDBDao ignores a null or uid-less
            // sender.
            userInfoDBDao.saveUserInfo(entity.senderInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveMessages(Long sessionId, List<ChatMessageEntity> chatMessageEntityList) {
        long loginUserId = ZAIM.getUserId();
        if (CollectionUtils.isEmpty(chatMessageEntityList) || loginUserId == 0 || sessionId <= 0) {
            LogUtils.error(TAG, "异常：saveMessages()：sessionId:" + sessionId + " loginUserId:" + loginUserId);
            return;
        }
        try {
            List<Long> sids = new ArrayList<>();
            List<P2PChatMessageDBEntity> dbEntityList = new ArrayList<>();
            // Sender info is written per message inside this loop, before any message row. If a
            // later conversion throws, the catch skips both clearing and inserting, but the
            // senders of earlier messages are already saved.
            for (ChatMessageEntity entity : chatMessageEntityList) {
                sids.add(entity.sid);
                P2PChatMessageDBEntity dbEntity = P2PChatMessageDBEntity.getDBEntityByChatMessageEntity(loginUserId,
                        sessionId, entity);
                dbEntityList.add(dbEntity);
                userInfoDBDao.saveUserInfo(dbEntity.senderInfo);
            }
            // All old rows for these sids are cleared in one call before the batch insert, which
            // keeps one row per sid as in saveMessage. The insert itself runs in a single
            // transaction.
            clearMessageBySids(sessionId, sids);
            messageEntityDao.insertOrReplaceInTx(dbEntityList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
