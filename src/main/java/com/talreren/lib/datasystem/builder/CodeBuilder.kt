package com.talreren.lib.datasystem.builder

import com.talreren.lib.datasystem.api.UploadServer
import com.talreren.zaloggo.api.ZALoggo
import com.talreren.zaloggo.api.ZALoggoFormat

class CodeBuilder(private val moduleName: String? = null) {

    private lateinit var log: String
    /**
     * 4 matches android.util.Log.INFO.
     */
    private var level = 4
    private val offset = 0

    /**
     * 设置log等级
     */
    fun setLevel(level: Int): CodeBuilder {
        this.level = level
        return this
    }

    /**
     * Prints locally through ZALoggo.
     */
    fun printLog(log: String) {
        this.log = log
        ZALoggo.printCodeLog(this.level, moduleName, log, offset + 1)
    }

    /**
     * Formats the line, then uploads it instead of printing it.
     */
    fun printFormattedLog(log: String) {
        this.log = ZALoggoFormat.getCodeLog(this.level, moduleName, log, this.offset + 1)
        UploadServer.uploadLog(this.log)
    }

}
