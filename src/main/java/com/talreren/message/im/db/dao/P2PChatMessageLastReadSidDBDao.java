/*
 * Keeps, for each logged-in user and session pair, the sid of the last message read, meant to be
 * one row per pair. getLastReadSid and saveLastReadSid both treat extra rows for the same pair as
 * duplicates and delete them while reading or writing, so the table converges to one row.
 * clearLastReadSid removes the pair entirely. Errors are printed and swallowed, and reads then
 * fall back to 0.
 */
package com.talreren.message.im.db.dao;

import com.talreren.base.util.CollectionUtils;
import com.talreren.common.db.CommonDatabaseManager;
import com.talreren.common.db.bean.im.P2PChatMessageLastReadSidDBEntity;
import com.talreren.common.db.gen.P2PChatMessageLastReadSidDBEntityDao;
import com.talreren.common.framework.im.ZAIM;
import com.talreren.log.LogUtils;

import java.util.List;

/** 会话-会话最新已读sid数据库操作 */
public class P2PChatMessageLastReadSidDBDao {

    public static final String TAG = "P2PChatMessageLastReadSidDBDao";
    public final P2PChatMessageLastReadSidDBEntityDao lastReadSidDao = CommonDatabaseManager.getInstance(
            ZAIM.getContext()).getDaoSession().getP2PChatMessageLastReadSidDBEntityDao();

    /**
     * Returns 0 when the session id or user is invalid, no row exists, or the query fails. With
     * several rows it keeps the one with the largest lastReadSid and deletes the rest: rows 5, 9
     * and 3 return 9 and delete 5 and 3. If no row is above 0, nothing is kept, every row is
     * deleted and 0 is returned.
     */
    public long getLastReadSid(long sessionId) {
        long lastReadSid = 0;
        long loginUserId = ZAIM.getUserId();
        if (sessionId <= 0 || loginUserId == 0) {
            LogUtils.error(TAG, "异常：getLastReadSid() ：sessionId:" + sessionId + " loginUserId:" + loginUserId);
            return lastReadSid;
        }
        try {
            List<P2PChatMessageLastReadSidDBEntity> list = lastReadSidDao.queryBuilder().where(
                    P2PChatMessageLastReadSidDBEntityDao.Properties.LoginUserId.eq(loginUserId)).where(
                    P2PChatMessageLastReadSidDBEntityDao.Properties.SessionId.eq(sessionId)).list();
            if (CollectionUtils.isNotEmpty(list)) {
                if (list.size() == 1) {
                    return list.get(0).lastReadSid;
                }
                P2PChatMessageLastReadSidDBEntity reserveObject = null;
                for (P2PChatMessageLastReadSidDBEntity itemE : list) {
                    if (itemE != null && itemE.lastReadSid > lastReadSid) {
                        lastReadSid = itemE.lastReadSid;
                        reserveObject = itemE;
                    }
                }
                if (reserveObject != null) {
                    list.remove(reserveObject);
                }
                // 移除重复数据
                lastReadSidDao.deleteInTx(list);
                return lastReadSid;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void saveLastReadSid(long sessionId, long sid) {
        long loginUserId = ZAIM.getUserId();
        if (sessionId <= 0 || loginUserId == 0) {
            LogUtils.error(TAG, "异常：saveLastReadSid() ：sessionId:" + sessionId + " loginUserId:" + loginUserId);
            return;
        }
        List<P2PChatMessageLastReadSidDBEntity> list = null;
        try {
            list = lastReadSidDao.queryBuilder().where(
                    P2PChatMessageLastReadSidDBEntityDao.Properties.LoginUserId.eq(loginUserId)).where(
                    P2PChatMessageLastReadSidDBEntityDao.Properties.SessionId.eq(sessionId)).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed query leaves list null, which falls into the insert branch below.
        try {
            if (CollectionUtils.isEmpty(list)) {
                lastReadSidDao.insert(new P2PChatMessageLastReadSidDBEntity(loginUserId, sessionId, sid));
                return;
            }
            // With duplicates, the first row is kept whatever its value, since the new sid
            // overwrites it anyway. The write is unconditional, so a smaller sid replaces a larger
            // one.
            P2PChatMessageLastReadSidDBEntity entity = list.get(0);
            if (list.size() > 1) {
                list.remove(entity);
                // 移除重复数据
                lastReadSidDao.deleteInTx(list);
            }
            entity.lastReadSid = sid;
            lastReadSidDao.update(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other methods, there is no session or user check; the query just runs with the
     * given values, and an empty result is a no-op.
     */
    public void clearLastReadSid(long sessionId) {
        try {
            List<P2PChatMessageLastReadSidDBEntity> list = lastReadSidDao.queryBuilder().where(
                    P2PChatMessageLastReadSidDBEntityDao.Properties.LoginUserId.eq(ZAIM.getUserId())).where(
                    P2PChatMessageLastReadSidDBEntityDao.Properties.SessionId.eq(sessionId)).list();
            if (CollectionUtils.isNotEmpty(list)) {
                lastReadSidDao.deleteInTx(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
