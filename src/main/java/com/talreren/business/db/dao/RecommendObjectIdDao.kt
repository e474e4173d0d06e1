/*
 * Keeps the current user's recommended object ids in a greenDAO table, with every row tagged by
 * the user id read from MyBasicProfileCache. The inherited query and delete helpers take a
 * key-to-value map, and buildConditions turns that map into where-conditions. Reads and deletes
 * therefore only touch the current user's rows. replaceObjectIds swaps the whole list: it first
 * deletes that user's rows, then saves one new bean per id.
 */
package com.talreren.business.db.dao

import com.talreren.business.account.cache.MyBasicProfileCache
import com.talreren.business.db.ZADatabaseManager
import com.talreren.business.db.bean.RecommendObjectIdDbBean
import com.talreren.business.db.gen.RecommendObjectIdDbBeanDao
import com.talreren.common.application.BaseApplication
import com.talreren.common.db.dao.BaseWrapperDao
import org.greenrobot.greendao.AbstractDao
import org.greenrobot.greendao.query.WhereCondition

class RecommendObjectIdDao : BaseWrapperDao<RecommendObjectIdDbBean>() {

    override fun getEntityClass(): Class<RecommendObjectIdDbBean> {
        return RecommendObjectIdDbBean::class.java
    }

    /**
     * Only the keys "userId" and "objectId" become equality conditions, and any other key is
     * skipped. A null or empty map returns null, not an empty list. For example, {userId=7,
     * objectId=42} yields two conditions.
     */
    override fun buildConditions(map: Map<String, Any>?): MutableList<WhereCondition>? {
        if (map.isNullOrEmpty()) {
            return null
        }
        val list = mutableListOf<WhereCondition>()
        for ((key, value) in map) {
            when (key) {
                "userId" -> {
                    list.add(RecommendObjectIdDbBeanDao.Properties.UserId.eq(value))
                }
                "objectId" ->{
                    list.add(RecommendObjectIdDbBeanDao.Properties.ObjectId.eq(value))
                }
            }
        }
        return list
    }

    override fun getDao(): AbstractDao<RecommendObjectIdDbBean, Long> {
        return ZADatabaseManager.getInstance(BaseApplication.getContext())
                .getDaoSession().recommendObjectIdDbBeanDao
    }

    /**
     * Ids come back in the order queryList returns the rows. A null or empty result gives an empty
     * list.
     */
    fun getObjectIds(): MutableList<Long> {
        val list = mutableListOf<Long>()
        val map = mutableMapOf<String, Any>()
        map["userId"] = MyBasicProfileCache.getInstance().userId
        queryList(map)?.forEach {
            list.add(it.objectId)
        }
        return list
    }

    /**
     * A null or empty argument returns at once and leaves the stored ids in place, so it cannot be
     * used to clear the list; clearUserObjects does that.
     */
    fun replaceObjectIds(objectIds: MutableList<Long>?) {
        if (objectIds.isNullOrEmpty()) {
            return
        }
        // Deleting before saving means the stored set ends up as exactly the given ids, not the
        // old ids plus the new ones.
        clearUserObjects()
        saveAll(toBeans(objectIds).toList())
    }

    fun clearUserObjects() {
        val map = mutableMapOf<String, Any>()
        map["userId"] = MyBasicProfileCache.getInstance().userId
        deleteByConditions(map)
    }

    /**
     * Both keys go into the map, so the delete hits only this object id for this user, not for
     * other users.
     */
    fun removeObject(objectId: Long) {
        val map = mutableMapOf<String, Any>()
        map["userId"] = MyBasicProfileCache.getInstance().userId
        map["objectId"] = objectId
        deleteByConditions(map)
    }

    /**
     * The user id is read when the bean is built, so beans built before a profile change keep the
     * old user id.
     */
    fun createBean(objectId: Long): RecommendObjectIdDbBean {
        val bean = RecommendObjectIdDbBean()
        bean.userId = MyBasicProfileCache.getInstance().userId
        bean.objectId = objectId
        return bean
    }

    fun toBeans(objectIds: List<Long>): MutableList<RecommendObjectIdDbBean> {
        val list = mutableListOf<RecommendObjectIdDbBean>()
        objectIds.forEach { list.add(createBean(it)) }
        return list
    }

}
