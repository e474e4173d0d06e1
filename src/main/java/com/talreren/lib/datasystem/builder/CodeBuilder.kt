/*
 * Fluent logger tied to an optional module name. setLevel or level stores a level that later calls
 * keep using. printLog writes the text locally through ZALoggo, while printFormattedLog formats it
 * through ZALoggoFormat and uploads the result through UploadServer.
 */
package com.talreren.lib.datasystem.builder

import com.talreren.lib.datasystem.api.UploadServer
import com.talreren.zaloggo.api.ZALoggo
import com.talreren.zaloggo.api.ZALoggoFormat

class CodeBuilder(private val moduleName: String? = null) {

    private lateinit var log: String
    /**
     * The default is level 4, the same value that info sets. setLevel, info and error overwrite it
     * for every later call on this builder.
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

    fun level(level: Int): CodeBuilder = setLevel(level)

    /**
     * Prints locally through ZALoggo. log, record, write, info and error are this.
     */
    fun printLog(log: String) {
        this.log = log
        ZALoggo.printCodeLog(this.level, moduleName, log, offset + 1)
    }

    fun printFormattedLog(log: String) {
        // Formats with the current level and module name before uploading, so the raw text is
        // never sent on its own.
        this.log = ZALoggoFormat.getCodeLog(this.level, moduleName, log, this.offset + 1)
        UploadServer.uploadLog(this.log)
    }

    fun log(log: String) = printLog(log)

    fun record(log: String) = printLog(log)

    fun write(log: String) = printLog(log)

    fun info(log: String) = setLevel(4).printLog(log)

    fun error(log: String) = setLevel(6).printLog(log)

    /**
     * Uploaded to the data system (printFormattedLog), as report and send do.
     */
    fun report(log: String) = printFormattedLog(log)

    fun send(log: String) = printFormattedLog(log)

    fun reportInfo(log: String) = setLevel(4).printFormattedLog(log)

    fun reportError(log: String) = setLevel(6).printFormattedLog(log)

}
