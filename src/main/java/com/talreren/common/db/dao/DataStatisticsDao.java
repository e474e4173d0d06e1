/*
 * Stores arbitrary objects as statistics rows. toStatisticsBeans records each object's runtime
 * class name as entityType, its toString() as json and, when nonzero, the current login user id,
 * and saveStatistics writes these rows through saveAll. Deletes and reads filter on the same
 * entityType and user id, placed in a map that buildConditions turns into equality conditions.
 * drainCache merges an in-memory cache with up to 50 stored rows.
 */
package com.talreren.common.db.dao;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.db.CommonDatabaseManager;
import com.talreren.common.db.bean.StatisticsDbBean;
import com.talreren.common.db.gen.StatisticsDbBeanDao;
import com.talreren.common.iprovider.account.IAccountProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

public class DataStatisticsDao extends BaseWrapperDao<StatisticsDbBean> {

    /**
     * Uses the canonical name, so a class Foo nested in Outer in package a.b gives
     * "a.b.Outer.Foo"; anonymous and local classes have no canonical name and give null.
     */
    public static String getEntityTypeName(Class clazz) {
        return clazz.getCanonicalName();
    }

    /**
     * drainCache copies and clears this list while holding its lock, so no element added between
     * the copy and the clear is lost.
     */
    public final List<StatisticsDbBean> cache = Collections.synchronizedList(
            new ArrayList<StatisticsDbBean>());

    @Override
    public List<WhereCondition> buildConditions(Map<String, Object> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        List<WhereCondition> whereConditions = new ArrayList<WhereCondition>();
        // Only the keys loginUserId and entityType become conditions, in the map's iteration
        // order; other keys are skipped, and a map holding neither key gives an empty list.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if ("loginUserId".equals(entry.getKey())) {
                WhereCondition whereCondition = StatisticsDbBeanDao.Properties.LoginUserId.eq(entry.getValue());
                whereConditions.add(whereCondition);
            } else if ("entityType".equals(entry.getKey())) {
                WhereCondition whereCondition = StatisticsDbBeanDao.Properties.EntityType.eq(entry.getValue());
                whereConditions.add(whereCondition);
            }
        }
        return whereConditions;
    }

    @Override
    public Class getEntityClass() {
        return StatisticsDbBean.class;
    }

    @Override
    public AbstractDao getDao() {
        return CommonDatabaseManager.getInstance(BaseApplication.getContext())
                .getDaoSession().getStatisticsDbBeanDao();
    }

    public <T> void deleteAllByType(Class<T> clazz) {
        deleteByType(clazz, null);
    }

    /**
     * 根据类型删除数据
     *
     * @param clazz
     */
    public <T> void deleteByType(Class<T> clazz, String entityType) {
        // An empty or null entityType falls back to the class's canonical name.
        if (TextUtils.isEmpty(entityType)) {
            entityType = getEntityTypeName(clazz);
        }
        Map<String, Object> map = new HashMap<String, Object>();
        // With no logged-in user (id 0) the user filter is left out, so rows of this type are
        // deleted for every user.
        if (getLoginUserId() != 0) {
            map.put("loginUserId", getLoginUserId());
        }
        map.put("entityType", entityType);
        deleteByConditions(map);
    }

    public List<StatisticsDbBean> drainCache(Class clazz, String entityType) {
        if (TextUtils.isEmpty(entityType)) {
            entityType = getEntityTypeName(clazz);
        }
        Map<String, Object> map = new HashMap<>();
        if (getLoginUserId() != 0) {
            map.put("loginUserId", getLoginUserId());
        }
        map.put("entityType", entityType);
        List<StatisticsDbBean> result;
        synchronized (cache) {
            result = new ArrayList<>(cache);
            cache.clear();
        }

        // Cached beans come first, then up to 50 stored rows from offset 0. The map always holds
        // entityType, so queryPage returns a list here. The stored rows are read, not deleted.
        result.addAll(queryPage(map, 0, 50));
        return result;
    }

    public long getLoginUserId() {
        // Each call resolves the provider again through ARouter; 0 means no provider, and callers
        // treat 0 as no logged-in user.
        IAccountProvider provider = (IAccountProvider) ARouter.getInstance().build("/business/provider/AccountProvider").navigation();
        if (provider == null) {
            return 0l;
        }
        return provider.getUserId();
    }

    public <T> void saveStatistics(List<T> list) {
        List<StatisticsDbBean> statisticsDbBeans = toStatisticsBeans(list);
        if (statisticsDbBeans == null || statisticsDbBeans.isEmpty()) {
            return;
        }
        saveAll(statisticsDbBeans);
    }

    public <T> List<StatisticsDbBean> toStatisticsBeans(List<T> list) {
        // Returns null for null or empty input, which saveStatistics treats as nothing to save.
        if (list == null || list.isEmpty()) {
            return null;
        }
        List<StatisticsDbBean> statisticsDbBeans = new ArrayList<>();
        for (T t : list) {
            StatisticsDbBean dbBean = new StatisticsDbBean();
            // getLoginUserId is called for each element, up to twice; when it returns 0 the bean
            // keeps its default loginUserId.
            if (getLoginUserId() != 0) {
                dbBean.loginUserId = getLoginUserId();
            }
            dbBean.entityType = getEntityTypeName(t.getClass());
            // The stored content is whatever the element's toString() produces.
            dbBean.json = t.toString();
            statisticsDbBeans.add(dbBean);
        }
        return statisticsDbBeans;
    }
}
