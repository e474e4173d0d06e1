/*
 * Wraps the generated session and user info DAOs. deleteSession removes a session's rows for the
 * logged-in user inside a UseCase run by a manager from UseCaseUtil. toUserInfoDBEntity maps a
 * UserBaseInfo to a stored user row. The static helpers let other classes, such as
 * SaveUserInfoUseCase, reach these members through an instance.
 */
package com.talreren.message.im.db.dao;

import com.talreren.base.util.CollectionUtils;
import com.talreren.common.db.CommonDatabaseManager;
import com.talreren.common.db.bean.im.SessionDBEntity;
import com.talreren.common.db.bean.im.UserInfoDBEntity;
import com.talreren.common.db.gen.SessionDBEntityDao;
import com.talreren.common.db.gen.UserInfoDBEntityDao;
import com.talreren.common.framework.im.ZAIM;
import com.talreren.common.framework.use_case.UseCase;
import com.talreren.common.framework.use_case.UseCaseUtil;
import com.talreren.message.user.UserBaseInfo;

import java.util.List;

/** 会话数据库操作 */
public class SessionDao {

    public SessionDBEntityDao sessionDao = CommonDatabaseManager.getInstance(ZAIM.getContext()).getDaoSession()
            .getSessionDBEntityDao();
    public UserInfoDBEntityDao userInfoDao = CommonDatabaseManager.getInstance(ZAIM.getContext()).getDaoSession()
            .getUserInfoDBEntityDao();

    public static UserInfoDBEntity convertUserInfo(SessionDao dao, UserBaseInfo userBaseInfo) {
        return dao.toUserInfoDBEntity(userBaseInfo);
    }

    public static UserInfoDBEntityDao getUserInfoDao(SessionDao dao) {
        return dao.userInfoDao;
    }

    public static SessionDBEntityDao getSessionDao(SessionDao dao) {
        return dao.sessionDao;
    }

    /**
     * Matches rows by the current user id and the given session id. Errors are printed and
     * swallowed inside the use case, and its returned Object is not used by this method.
     */
    public void deleteSession(final long sessionId) {
        UseCaseUtil.createManager().setUseCase(new UseCase<Object>() {

            @Override
            public Object exe() {
                try {
                    List<SessionDBEntity> list = sessionDao.queryBuilder().where(
                            SessionDBEntityDao.Properties.LoginUserId.eq(ZAIM.getUserId())).where(
                            SessionDBEntityDao.Properties.SessionId.eq(sessionId)).list();
                    if (CollectionUtils.isNotEmpty(list)) {
                        sessionDao.deleteInTx(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return new Object();
            }
        }).execute(null);
    }

    /**
     * Copies only userId, avatarURL and nickname; a null input gives null.
     */
    public final UserInfoDBEntity toUserInfoDBEntity(UserBaseInfo userBaseInfo) {
        if (userBaseInfo == null){
            return null;
        }
        return new UserInfoDBEntity(userBaseInfo.userId, userBaseInfo.avatarURL, userBaseInfo.nickname);
    }

}
