/*
 * Binds the generic wrapper to SimpleDbBean rows in the shared CommonDatabaseManager session and
 * filters them by login user id and entity type. The base constructor calls getDao, so the DAO is
 * ready once construction returns.
 */
package com.talreren.common.db.dao;

import com.talreren.common.application.BaseApplication;
import com.talreren.common.db.CommonDatabaseManager;
import com.talreren.common.db.bean.SimpleDbBean;
import com.talreren.common.db.gen.SimpleDbBeanDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

public class SimpleDao extends BaseWrapperDao<SimpleDbBean> {

    public SimpleDao(String dbFolder) {
    }

    @Override
    public List<WhereCondition> buildConditions(Map<String, Object> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        List<WhereCondition> whereConditions = new ArrayList<WhereCondition>();
        // Only the loginUserId and entityType keys become equality conditions, in the map's
        // iteration order; a map with neither key gives an empty list, and the base methods then
        // skip the operation.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if ("loginUserId".equals(entry.getKey())) {
                WhereCondition whereCondition = SimpleDbBeanDao.Properties.LoginUserId.eq(entry.getValue());
                whereConditions.add(whereCondition);
            } else if ("entityType".equals(entry.getKey())) {
                WhereCondition whereCondition = SimpleDbBeanDao.Properties.EntityType.eq(entry.getValue());
                whereConditions.add(whereCondition);
            }
        }
        return whereConditions;
    }

    @Override
    public Class getEntityClass() {
        return SimpleDbBean.class;
    }

    @Override
    public AbstractDao getDao() {
        // Called from the base constructor; resolves the DAO from the application-wide session on
        // each call.
        return CommonDatabaseManager.getInstance(BaseApplication.getContext())
                .getDaoSession().getSimpleDbBeanDao();
    }
}
