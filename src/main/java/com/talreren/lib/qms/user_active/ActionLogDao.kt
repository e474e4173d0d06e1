package com.talreren.lib.qms.user_active

import com.talreren.lib.qms.QMS
import com.talreren.lib.qms.db.gen.LogJsonEntityDao
import com.talreren.lib.qms.fluency.db.BaseWrapperDao
import com.talreren.lib.qms.fluency.db.ZADatabaseManager
import com.talreren.lib.qms.receiver.LogJsonEntity

import org.greenrobot.greendao.AbstractDao
import org.greenrobot.greendao.query.WhereCondition

object ActionLogDao : BaseWrapperDao<LogJsonEntity>() {

    override fun getEntityClass(): Class<LogJsonEntity> {
        return LogJsonEntity::class.java
    }

    /**
     * The session comes from QMS.context, so QMS must be initialised before the first access.
     */
    override fun createDao(): AbstractDao<LogJsonEntity, Long> {
        val daoSession = ZADatabaseManager.getInstance(QMS.getContext()).daoSession
        return daoSession.logJsonEntityDao
    }

    /**
     * Each event is stored as its own row and waits here until an upload that sent it succeeds
     * and clears it.
     */
    fun insertLog(log: String) {
        val bean = LogJsonEntity()
        bean.content = log
        insertEntity(bean)
    }

    fun queryLogs(clazz: Class<LogJsonEntity>): MutableList<LogJsonEntity>? {
        return queryAll()
    }

    /**
     * Deletes the [count] oldest rows, the ones an upload read: rows stored later get larger row ids.
     */
    fun clearLogs(count: Int) {
        val oldest = "rowid IN (SELECT rowid FROM ${LogJsonEntityDao.TABLENAME} ORDER BY rowid LIMIT ?)"
        dao.queryBuilder().where(WhereCondition.StringCondition(oldest, count))
                .buildDelete().executeDeleteWithoutDetachingEntities()
    }

}
