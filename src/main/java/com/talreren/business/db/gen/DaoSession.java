/*
 * Builds the DAOs of one session from the configs that DaoMaster registered. The session gets its
 * own copy of each config, so its identity scope (the cache of loaded entities) is not shared with
 * other sessions. The DAO is then registered under its entity class, so the base session's generic
 * insert, load and query calls reach it.
 */
package com.talreren.business.db.gen;

import com.talreren.business.db.bean.RecommendObjectIdDbBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds the business database's DAOs, all sharing this session's database.
 */
public class DaoSession extends AbstractDaoSession {

    public final DaoConfig recommendObjectIdDbBeanDaoConfig;

    public final RecommendObjectIdDbBeanDao recommendObjectIdDbBeanDao;

    public DaoSession(Database database, IdentityScopeType type, Map<Class<?
            extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(database);
        // Cloned so that the identity scope set on the next line belongs to this session alone and
        // not to the map shared by every session of the master.
        recommendObjectIdDbBeanDaoConfig = daoConfigMap.get(RecommendObjectIdDbBeanDao.class).clone();
        recommendObjectIdDbBeanDaoConfig.initIdentityScope(type);

        recommendObjectIdDbBeanDao = new RecommendObjectIdDbBeanDao(recommendObjectIdDbBeanDaoConfig, this);

        // Lets AbstractDaoSession route calls made with a RecommendObjectIdDbBean to this DAO.
        registerDao(RecommendObjectIdDbBean.class, recommendObjectIdDbBeanDao);
    }

    public RecommendObjectIdDbBeanDao getRecommendObjectIdDbBeanDao() {
        return recommendObjectIdDbBeanDao;
    }
}
