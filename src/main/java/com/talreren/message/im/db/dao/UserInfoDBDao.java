/*
 * Writes chat participants' user rows, keyed by uid, and skips the write when the stored row is
 * unchanged.
 */
package com.talreren.message.im.db.dao;

import com.talreren.common.db.CommonDatabaseManager;
import com.talreren.common.db.bean.im.UserInfoDBEntity;
import com.talreren.common.db.gen.UserInfoDBEntityDao;
import com.talreren.common.framework.im.ZAIM;
import com.talreren.log.LogUtils;

/** 聊天相关用户信息数据库操作 */
public class UserInfoDBDao {
    public static final String TAG = "UserInfoDBDao";

    public UserInfoDBEntityDao userInfoDao = CommonDatabaseManager.getInstance(ZAIM.getContext()).getDaoSession()
            .getUserInfoDBEntityDao();

    /** 保存用户信息 */
    public void saveUserInfo(UserInfoDBEntity userInfoEntity) {
        // A null entity, or a uid that is null or 0, is logged and not stored.
        if (userInfoEntity == null || userInfoEntity.uid == null || userInfoEntity.uid == 0) {
            LogUtils.error(TAG, "异常：saveUserInfo()：entity is null:"
                    + (userInfoEntity == null) + " entity.uid:" + (userInfoEntity == null ? "" : userInfoEntity.uid));
            return;
        }
        try {
            // 数据未变化时不重复写入
            UserInfoDBEntity dbEntity = userInfoDao.load(userInfoEntity.uid);
            // Relies on UserInfoDBEntity.equals. load returns null for an unknown uid, and a
            // non-null entity never equals null, so new users are always inserted.
            if (!userInfoEntity.equals(dbEntity)) {
                userInfoDao.insertOrReplace(userInfoEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
