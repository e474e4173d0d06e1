/*
 * Stores arbitrary objects as JSON rows of FluencyDbBean through the shared DaoSession, and reads
 * them back as those rows.
 */
package com.talreren.lib.qms.fluency.db;

import com.google.gson.Gson;
import com.talreren.lib.qms.QMS;
import com.talreren.lib.qms.db.gen.DaoSession;

import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class FluencyDao extends BaseWrapperDao<FluencyDbBean> {

    public FluencyDao() {
        super();
    }

    @Override
    public Class<FluencyDbBean> getEntityClass() {
        return FluencyDbBean.class;
    }

    @Override
    public AbstractDao<FluencyDbBean, Long> createDao() {
        ZADatabaseManager databaseManager = ZADatabaseManager.getInstance(QMS.getContext());
        DaoSession daoSession = databaseManager.getDaoSession();
        return (AbstractDao<FluencyDbBean, Long>) daoSession.getFluencyDbBeanDao();
    }

    public void clear() {
        deleteAll();
    }

    /**
     * Any object is serialized whole by Gson; null is ignored.
     */
    public <T> void saveEntity(final T entity) {
        FluencyDbBean dbBean = toDbBean(entity);
        if (dbBean == null) {
            return;
        }

        insertEntity(dbBean);
    }

    // 直接返回数据库中的 FluencyDbBean 记录
    @SuppressWarnings("unchecked")
    public <T> List<T> loadAll(Class<T> entityClass) {
        // entityClass is not used: the FluencyDbBean rows are returned under an unchecked cast, so
        // callers must ask for FluencyDbBean.
        List<FluencyDbBean> fluencyDbBeans = queryAll();
        if (fluencyDbBeans == null) {
            return null;
        }

        return (List<T>) (List<?>) fluencyDbBeans;
    }


    /**
     * 同步主键
     */
    public final <T> void syncPrimaryKey(T entity, FluencyDbBean fluencyDbBean,
                                         final boolean objToDb) {
        // Copies a field named dbPrimaryKey between the object and the row, in the direction set
        // by objToDb. If the object has no such field, or it is not a Long, the exception is
        // swallowed and the row keeps a null id.
        Class<?> entityCls = entity.getClass();
        try {
            Field field = entityCls.getDeclaredField("dbPrimaryKey");
            field.setAccessible(true);
            if (objToDb) {
                fluencyDbBean.setId((Long) field.get(entity));
            } else {
                field.set(entity, fluencyDbBean.getId());
            }

        } catch (Exception e) {
            //找不到字段，忽略
        }
    }

    public <T> FluencyDbBean toDbBean(T t) {
        if (t == null) {
            return null;
        }
        FluencyDbBean dbBean = new FluencyDbBean();
        dbBean.setJson(new Gson().toJson(t));
        //主键同步
        syncPrimaryKey(t, dbBean, true);
        return dbBean;
    }

}
