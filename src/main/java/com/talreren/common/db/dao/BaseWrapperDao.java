/*
 * Provides a generic greenDAO access layer in which subclasses supply the DAO, the entity class
 * and a mapping from a key/value map to where conditions. The shared methods turn such a map into
 * AND-combined delete, list and paged queries. Query results pass from a greenDAO cursor through
 * readList, which builds one entity per row with Util.fillFromCursor. Each map-driven operation,
 * and saveAll, first calls logMainThreadUse so that database work on the UI thread is reported.
 */
package com.talreren.common.db.dao;

import android.database.Cursor;
import android.os.Looper;

import com.talreren.base.ActivityManager;
import com.talreren.base.frame.activity.BaseActivity;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.db.util.Util;
import com.talreren.common.framework.device.DeviceUtilsExt;
import com.talreren.lib.datasystem.DataSystem;
import com.talreren.lib.qms.api.ZAQMSFormat;
import com.talreren.log.StackTraceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

public abstract class BaseWrapperDao<T> {

    public AbstractDao<T, Long> dao;

    public abstract AbstractDao<T, Long> getDao();

    /**
     * Implementations turn map keys into equality conditions; a null or empty result makes the
     * callers below do nothing or return null.
     */
    public abstract List<WhereCondition> buildConditions(Map<String, Object> map);

    public abstract Class<T> getEntityClass();

    public BaseWrapperDao() {
        // getDao runs inside the base constructor, before any subclass field initializer or
        // constructor body, so it must not depend on them.
        dao = getDao();
        if (dao != null) {
            dao.queryBuilder();
        }
    }

    /**
     * 在主线程访问数据库时上报调用方
     */
    public final void logMainThreadUse() {
        // Compares the running thread with the main looper's thread; nothing is reported off the
        // main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            BaseActivity activity = ActivityManager.getInstance().getTopBaseActivity();
            // For example, SimpleDao used while MainActivity is on top gives "BaseWrapperDao +
            // SimpleDao + MainActivity"; with no top activity the last part is NullActivity.
            String ex = "BaseWrapperDao + " + getClass().getSimpleName()
                    + " + " + (activity == null ? "NullActivity" : activity.getClass().getSimpleName());

            DataSystem.newNamedCodeBuilder("db")
                    .setLevel(4)
                    .report(ex);
        }
    }

    /**
     * 根据条件删除
     *
     * @param map
     */
    public void deleteByConditions(Map<String, Object> map) {
        if (map == null || map.isEmpty()) {
            return;
        }
        logMainThreadUse();
        List<WhereCondition> whereConditions = buildConditions(map);
        if (whereConditions == null || whereConditions.isEmpty()) {
            return;
        }
        // The branch follows the map's size: with one entry the first condition is used alone;
        // otherwise the first condition is passed separately and the rest as varargs, which
        // greenDAO joins with AND.
        int size = map.size();
        try {
            if (size == 1) {
                // Deletes the matching rows in SQL without evicting any cached entities from the
                // DAO's identity scope.
                dao.queryBuilder()
                        .where(whereConditions.get(0))
                        .buildDelete()
                        .executeDeleteWithoutDetachingEntities();
            } else {
                WhereCondition whereCondition1 = whereConditions.get(0);
                // Removing the head changes the list that buildConditions returned, so
                // toConditionArray receives only the remaining conditions.
                whereConditions.remove(0);

                dao.queryBuilder()
                        .where(whereCondition1, toConditionArray(whereConditions))
                        .buildDelete()
                        .executeDeleteWithoutDetachingEntities();
            }
        } catch (Exception e) {
            // A failure is reported with the exception, the current stack and available/total
            // memory, and is not rethrown, so callers cannot tell a failed delete from a
            // successful one.
            DataSystem.newCodeBuilder().send(
                    ZAQMSFormat.exceptionLog("异常信息：\n" + e + "\n堆栈信息：\n" + StackTraceUtils.getFullStackTrace() + "\n内存信息：\n" + DeviceUtilsExt.getAvailableMemory(BaseApplication.getContext()) + "/" + DeviceUtilsExt.getTotalMemory(BaseApplication.getContext()), "数据库删除异常"));
        }
    }

    /**
     * 保存数据或替换数据
     *
     * @param list
     */
    public void saveAll(List<T> list) {
        try {
            logMainThreadUse();
            // Util.serializeCollections runs on the list before it is written; insertOrReplaceInTx
            // then writes all entities in one transaction and replaces rows with the same key. Any
            // exception is only printed.
            Util.serializeCollections(list);
            dao.insertOrReplaceInTx(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据游标从数据库中获取集合
     *
     * @param cursor
     * @return
     */
    public final List<T> readList(Cursor cursor) {
        // A null cursor or a cursor with zero rows yields an empty list, never null.
        List<T> list = new ArrayList<T>();
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    T entity;
                    while (cursor.moveToNext()) {
                        entity = (T) Util.fillFromCursor(cursor,
                                getEntityClass());
                        list.add(entity);
                    }
                }
            } catch (Throwable e) {
                // On failure the cursor is closed before the error is rethrown; on success it is
                // closed below, so each path closes it once.
                cursor.close();
                throw e;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * 查询所有符合条件的结果
     *
     * @param map
     * @return
     */
    public final List<T> queryList(Map<String, Object> map) {
        // Returns null, not an empty list, for an empty map or when no condition is built; a query
        // with no match returns an empty list.
        if (map == null || map.isEmpty()) {
            return null;
        }
        logMainThreadUse();
        List<WhereCondition> whereConditions = buildConditions(map);
        if (whereConditions == null || whereConditions.isEmpty()) {
            return null;
        }
        if (map.size() == 1) {
            return readList(dao.queryBuilder()
                    .where(whereConditions.get(0))
                    .buildCursor()
                    .query());
        } else {
            WhereCondition whereCondition1 = whereConditions.get(0);
            whereConditions.remove(0);
            return readList(dao.queryBuilder().where(whereCondition1,
                    toConditionArray(whereConditions)).buildCursor().query());
        }
    }

    /**
     * 查询符合条件的结果，由偏移量和条数决定结果集
     *
     * @param map
     * @param pageNo   起始偏移量，从0开始
     * @param pageSize 最多返回的条数
     * @return
     */
    public final List<T> queryPage(Map<String, Object> map, int pageNo, int pageSize) {
        // pageNo is a row offset, not a page index: pageNo 20 with pageSize 10 skips 20 rows and
        // returns at most the next 10.
        if (map == null || map.isEmpty()) {
            return null;
        }
        logMainThreadUse();
        List<WhereCondition> whereConditions = buildConditions(map);
        if (whereConditions == null || whereConditions.isEmpty()) {
            return null;
        }
        if (map.size() == 1) {
            return readList(dao.queryBuilder()
                    .offset(pageNo)
                    .limit(pageSize)
                    .where(whereConditions.get(0))
                    .buildCursor()
                    .query());
        } else {
            WhereCondition whereCondition1 = whereConditions.get(0);
            whereConditions.remove(0);
            return readList(dao.queryBuilder().where(whereCondition1,
                    toConditionArray(whereConditions)).offset(pageNo).limit(pageSize).buildCursor().query());
        }
    }

    public final WhereCondition[] toConditionArray(List<WhereCondition> list) {
        // Copies the conditions in list order into an array for greenDAO's varargs; an empty list
        // gives a zero-length array.
        WhereCondition[] conditions = new WhereCondition[list.size()];
        for (int i = 0; i < list.size(); i++) {
            conditions[i] = list.get(i);
        }
        return conditions;
    }
}
