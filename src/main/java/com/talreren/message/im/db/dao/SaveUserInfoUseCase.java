/*
 * Writes one UserBaseInfo into the user info table. The caller sets userBaseInfo and sessionDao,
 * then exe converts the info through SessionDao and inserts or replaces the row. It always returns
 * null.
 */
package com.talreren.message.im.db.dao;

import com.talreren.common.db.bean.im.UserInfoDBEntity;
import com.talreren.common.framework.use_case.UseCase;
import com.talreren.message.user.UserBaseInfo;

/** 更新用户信息 */
public class SaveUserInfoUseCase extends UseCase<Object> {

    public UserBaseInfo userBaseInfo;
    public SessionDao sessionDao;

    @Override
    public Object exe() {
        if (userBaseInfo == null) {
            return null;
        }
        try {
            // A null sessionDao or a failed write ends in the catch and is only printed.
            SessionDao.getUserInfoDao(sessionDao).insertOrReplaceInTx(
                    new UserInfoDBEntity[]{SessionDao.convertUserInfo(sessionDao, userBaseInfo)});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
