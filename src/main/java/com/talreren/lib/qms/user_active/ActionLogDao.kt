package com.talreren.lib.qms.user_active

import com.talreren.lib.qms.QMS
import com.talreren.lib.qms.fluency.db.BaseWrapperDao
import com.talreren.lib.qms.fluency.db.ZADatabaseManager
import com.talreren.lib.qms.receiver.LogJsonEntity

import org.greenrobot.greendao.AbstractDao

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
     * Each event is stored as its own row and waits here until an upload succeeds and clears the
     * table.
     */
    fun insertLog(log: String) {
        val bean = LogJsonEntity()
        bean.content = log
        insertEntity(bean)
    }

    fun queryLogs(clazz: Class<LogJsonEntity>): MutableList<LogJsonEntity>? {
        return queryAll()
    }

    fun clearLogs() {
        deleteAll()
    }

}
