/*
 * Records, for each logged-in user and session pair, the newest message sid already fetched, meant
 * to be one row per pair. Reads and writes both collapse duplicate rows for the pair: getLastSid
 * keeps the largest value, and saveLastSid keeps the first row and overwrites it. Failures are
 * printed and swallowed, and reads then return 0.
 */
package com.talreren.message.im.db.dao;

import com.talreren.base.util.CollectionUtils;
import com.talreren.common.db.CommonDatabaseManager;
import com.talreren.common.db.bean.im.P2PChatMessageLastSidDBEntity;
import com.talreren.common.db.gen.P2PChatMessageLastSidDBEntityDao;
import com.talreren.common.framework.im.ZAIM;
import com.talreren.log.LogUtils;

import java.util.List;

/** 会话-会话已拉取到的最新消息sid数据库操作 */
public class P2PChatMessageLastSidDBDao {

    public static final String TAG = "P2PChatMessageLastSidDBDao";
    public final P2PChatMessageLastSidDBEntityDao lastSidDao = CommonDatabaseManager.getInstance(
            ZAIM.getContext()).getDaoSession().getP2PChatMessageLastSidDBEntityDao();

    /**
     * Deletes every row of the session for the current user without validating the arguments.
     */
    public void clearLastSid(long sessionId) {
        try {
            List<P2PChatMessageLastSidDBEntity> list = lastSidDao.queryBuilder().where(
                    P2PChatMessageLastSidDBEntityDao.Properties.LoginUserId.eq(ZAIM.getUserId())).where(
                    P2PChatMessageLastSidDBEntityDao.Properties.SessionId.eq(sessionId)).list();
            if (CollectionUtils.isNotEmpty(list)) {
                lastSidDao.deleteInTx(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With one row, its value is returned directly. With several, the largest lastSid wins and the
     * others are deleted; for example, rows 12 and 40 give 40 and delete 12. When every value is 0
     * or below, all rows are deleted and 0 is returned.
     */
    public long getLastSid(long sessionId) {
        long lastSid = 0;
        long loginUserId = ZAIM.getUserId();
        if (sessionId <= 0 || loginUserId == 0) {
            LogUtils.error(TAG, "异常：getLastSid() ：sessionId:" + sessionId + " loginUserId:" + loginUserId);
            return lastSid;
        }
        try {
            List<P2PChatMessageLastSidDBEntity> list = lastSidDao.queryBuilder().where(
                    P2PChatMessageLastSidDBEntityDao.Properties.LoginUserId.eq(loginUserId)).where(
                    P2PChatMessageLastSidDBEntityDao.Properties.SessionId.eq(sessionId)).list();
            if (CollectionUtils.isNotEmpty(list)) {
                if (list.size() == 1) {
                    return list.get(0).lastSid;
                }
                P2PChatMessageLastSidDBEntity reserveObject = null;
                for (P2PChatMessageLastSidDBEntity itemE : list) {
                    if (itemE != null && itemE.lastSid > lastSid) {
                        lastSid = itemE.lastSid;
                        reserveObject = itemE;
                    }
                }
                if (reserveObject != null) {
                    list.remove(reserveObject);
                }
                // 移除重复数据
                lastSidDao.deleteInTx(list);
                return lastSid;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /** 保存会话最新拉取到的sid信息 */
    public void saveLastSid(long sessionId, long sid) {
        long loginUserId = ZAIM.getUserId();
        if (sessionId <= 0 || loginUserId == 0) {
            LogUtils.error(TAG, "异常：saveLastSid() ：sessionId:" + sessionId + " loginUserId:" + loginUserId);
            return;
        }
        List<P2PChatMessageLastSidDBEntity> list = null;
        try {
            list = lastSidDao.queryBuilder().where(
                    P2PChatMessageLastSidDBEntityDao.Properties.LoginUserId.eq(loginUserId)).where(
                    P2PChatMessageLastSidDBEntityDao.Properties.SessionId.eq(sessionId)).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // This branch also runs when the query above threw, because list is then still null.
            if (CollectionUtils.isEmpty(list)) {
                lastSidDao.insert(new P2PChatMessageLastSidDBEntity(loginUserId, sessionId, sid));
                return;
            }
            P2PChatMessageLastSidDBEntity entity = list.get(0);
            if (list.size() > 1) {
                list.remove(entity);
                // 移除重复数据
                lastSidDao.deleteInTx(list);
            }
            // The sid is written as given, with no comparison against the stored value.
            entity.lastSid = sid;
            lastSidDao.update(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
