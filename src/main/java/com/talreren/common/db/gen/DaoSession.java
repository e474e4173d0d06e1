/*
 * Gives one unit of work with its own set of eight Daos, all sharing the Database passed in. The
 * constructor first clones each registered DaoConfig from the master's map and applies the
 * requested identity scope to the copy. It then builds each Dao from its copy with this session as
 * owner. Last, it registers each Dao under its entity class so the base session's generic entity
 * methods can find it. The public final fields and the getters return the same instances for the
 * life of the session.
 */
package com.talreren.common.db.gen;

import com.talreren.common.db.bean.PushRecordDbBean;
import com.talreren.common.db.bean.SimpleDbBean;
import com.talreren.common.db.bean.StatisticsDbBean;
import com.talreren.common.db.bean.im.P2PChatMessageDBEntity;
import com.talreren.common.db.bean.im.P2PChatMessageLastReadSidDBEntity;
import com.talreren.common.db.bean.im.P2PChatMessageLastSidDBEntity;
import com.talreren.common.db.bean.im.SessionDBEntity;
import com.talreren.common.db.bean.im.UserInfoDBEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies, so the identity scope set on one session's config does not
     * affect configs held by the master or by other sessions.
     */
    public final DaoConfig pushRecordDbBeanDaoConfig;
    public final DaoConfig simpleDbBeanDaoConfig;
    public final DaoConfig statisticsDbBeanDaoConfig;
    public final DaoConfig p2PChatMessageDBEntityDaoConfig;
    public final DaoConfig p2PChatMessageLastReadSidDBEntityDaoConfig;
    public final DaoConfig p2PChatMessageLastSidDBEntityDaoConfig;
    public final DaoConfig sessionDBEntityDaoConfig;
    public final DaoConfig userInfoDBEntityDaoConfig;

    /**
     * These are set once in the constructor. The getters below return these same objects, so a
     * caller may use either form.
     */
    public final PushRecordDbBeanDao pushRecordDbBeanDao;
    public final SimpleDbBeanDao simpleDbBeanDao;
    public final StatisticsDbBeanDao statisticsDbBeanDao;
    public final P2PChatMessageDBEntityDao p2PChatMessageDBEntityDao;
    public final P2PChatMessageLastReadSidDBEntityDao p2PChatMessageLastReadSidDBEntityDao;
    public final P2PChatMessageLastSidDBEntityDao p2PChatMessageLastSidDBEntityDao;
    public final SessionDBEntityDao sessionDBEntityDao;
    public final UserInfoDBEntityDao userInfoDBEntityDao;

    public DaoSession(Database database, IdentityScopeType type, Map<Class<?
            extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(database);
        // The map holds the master's shared config. Cloning it lets each session keep its own
        // identity cache. A Dao class that DaoMaster did not register yields null here, and the
        // clone call then throws.
        pushRecordDbBeanDaoConfig = daoConfigMap.get(PushRecordDbBeanDao.class).clone();
        // This sets up the entity cache for this Dao according to type. For example,
        // IdentityScopeType.Session caches loaded entities by key, while None keeps no cache.
        pushRecordDbBeanDaoConfig.initIdentityScope(type);

        simpleDbBeanDaoConfig = daoConfigMap.get(SimpleDbBeanDao.class).clone();
        simpleDbBeanDaoConfig.initIdentityScope(type);

        statisticsDbBeanDaoConfig = daoConfigMap.get(StatisticsDbBeanDao.class).clone();
        statisticsDbBeanDaoConfig.initIdentityScope(type);

        p2PChatMessageDBEntityDaoConfig = daoConfigMap.get(P2PChatMessageDBEntityDao.class).clone();
        p2PChatMessageDBEntityDaoConfig.initIdentityScope(type);

        p2PChatMessageLastReadSidDBEntityDaoConfig = daoConfigMap.get(P2PChatMessageLastReadSidDBEntityDao.class).clone();
        p2PChatMessageLastReadSidDBEntityDaoConfig.initIdentityScope(type);

        p2PChatMessageLastSidDBEntityDaoConfig = daoConfigMap.get(P2PChatMessageLastSidDBEntityDao.class).clone();
        p2PChatMessageLastSidDBEntityDaoConfig.initIdentityScope(type);

        sessionDBEntityDaoConfig = daoConfigMap.get(SessionDBEntityDao.class).clone();
        sessionDBEntityDaoConfig.initIdentityScope(type);

        userInfoDBEntityDaoConfig = daoConfigMap.get(UserInfoDBEntityDao.class).clone();
        userInfoDBEntityDaoConfig.initIdentityScope(type);

        // The Daos are built only after every config has its identity scope. Passing this ties
        // each Dao to this session, and P2PChatMessageDBEntityDao uses that link in attachEntity.
        pushRecordDbBeanDao = new PushRecordDbBeanDao(pushRecordDbBeanDaoConfig, this);
        simpleDbBeanDao = new SimpleDbBeanDao(simpleDbBeanDaoConfig, this);
        statisticsDbBeanDao = new StatisticsDbBeanDao(statisticsDbBeanDaoConfig, this);
        p2PChatMessageDBEntityDao = new P2PChatMessageDBEntityDao(p2PChatMessageDBEntityDaoConfig, this);
        p2PChatMessageLastReadSidDBEntityDao = new P2PChatMessageLastReadSidDBEntityDao(p2PChatMessageLastReadSidDBEntityDaoConfig, this);
        p2PChatMessageLastSidDBEntityDao = new P2PChatMessageLastSidDBEntityDao(p2PChatMessageLastSidDBEntityDaoConfig, this);
        sessionDBEntityDao = new SessionDBEntityDao(sessionDBEntityDaoConfig, this);
        userInfoDBEntityDao = new UserInfoDBEntityDao(userInfoDBEntityDaoConfig, this);

        // This maps each entity class to its Dao, so base-session calls that take only an entity
        // or a class, such as insert(entity) or load(Class, key), reach the right Dao. Two Daos
        // registered for one entity class would mean only one of them could be reached that way.
        registerDao(PushRecordDbBean.class, pushRecordDbBeanDao);
        registerDao(SimpleDbBean.class, simpleDbBeanDao);
        registerDao(StatisticsDbBean.class, statisticsDbBeanDao);
        registerDao(P2PChatMessageDBEntity.class, p2PChatMessageDBEntityDao);
        registerDao(P2PChatMessageLastReadSidDBEntity.class, p2PChatMessageLastReadSidDBEntityDao);
        registerDao(P2PChatMessageLastSidDBEntity.class, p2PChatMessageLastSidDBEntityDao);
        registerDao(SessionDBEntity.class, sessionDBEntityDao);
        registerDao(UserInfoDBEntity.class, userInfoDBEntityDao);
    }

    public P2PChatMessageDBEntityDao getP2PChatMessageDBEntityDao() {
        return p2PChatMessageDBEntityDao;
    }

    public P2PChatMessageLastReadSidDBEntityDao getP2PChatMessageLastReadSidDBEntityDao() {
        return p2PChatMessageLastReadSidDBEntityDao;
    }

    public P2PChatMessageLastSidDBEntityDao getP2PChatMessageLastSidDBEntityDao() {
        return p2PChatMessageLastSidDBEntityDao;
    }

    public PushRecordDbBeanDao getPushRecordDbBeanDao() {
        return pushRecordDbBeanDao;
    }

    public StatisticsDbBeanDao getStatisticsDbBeanDao() {
        return statisticsDbBeanDao;
    }

    public SessionDBEntityDao getSessionDBEntityDao() {
        return sessionDBEntityDao;
    }

    public SimpleDbBeanDao getSimpleDbBeanDao() {
        return simpleDbBeanDao;
    }

    public UserInfoDBEntityDao getUserInfoDBEntityDao() {
        return userInfoDBEntityDao;
    }
}
