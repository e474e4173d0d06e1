/*
 * Builds one session's DAOs from the master's config map. Each config is cloned so that this
 * session gets its own identity scope of the given type. The two DAOs are then made from those
 * clones and registered by entity class, so the session's generic calls can find the right DAO.
 * clear empties both identity scopes and leaves the database and the DAOs as they are.
 */
package com.talreren.lib.qms.db.gen;

import com.talreren.lib.qms.fluency.db.FluencyDbBean;
import com.talreren.lib.qms.receiver.LogJsonEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * GreenDAO session of the QMS database, one DAO per entity (generator form).
 */
public class DaoSession extends AbstractDaoSession {

    public final DaoConfig fluencyDbBeanDaoConfig;
    public final DaoConfig logJsonEntityDaoConfig;

    public final FluencyDbBeanDao fluencyDbBeanDao;
    public final LogJsonEntityDao logJsonEntityDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The clone keeps the identity scope per session; sharing the master's config would let
        // two sessions share cached entities. If FluencyDbBeanDao was never registered with the
        // master, get returns null and this line throws.
        fluencyDbBeanDaoConfig = daoConfigMap.get(FluencyDbBeanDao.class).clone();
        fluencyDbBeanDaoConfig.initIdentityScope(type);

        logJsonEntityDaoConfig = daoConfigMap.get(LogJsonEntityDao.class).clone();
        logJsonEntityDaoConfig.initIdentityScope(type);

        fluencyDbBeanDao = new FluencyDbBeanDao(fluencyDbBeanDaoConfig, this);
        logJsonEntityDao = new LogJsonEntityDao(logJsonEntityDaoConfig, this);

        registerDao(FluencyDbBean.class, fluencyDbBeanDao);
        registerDao(LogJsonEntity.class, logJsonEntityDao);
    }

    /**
     * Only the in-memory caches are dropped, so later loads build new entity objects from the
     * database.
     */
    public void clear() {
        fluencyDbBeanDaoConfig.clearIdentityScope();
        logJsonEntityDaoConfig.clearIdentityScope();
    }

    public FluencyDbBeanDao getFluencyDbBeanDao() {
        return fluencyDbBeanDao;
    }

    public LogJsonEntityDao getLogJsonEntityDao() {
        return logJsonEntityDao;
    }
}
