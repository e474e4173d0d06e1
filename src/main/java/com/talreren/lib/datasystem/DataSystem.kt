/*
 * Entry point that holds an optional shared config, which UploadServer fills on first use, and
 * factory methods that each return a new CodeBuilder. record prints locally, reportError formats
 * at level 6 and uploads, and log uploads the raw string without formatting.
 */
package com.talreren.lib.datasystem

import com.talreren.lib.datasystem.api.UploadServer
import com.talreren.lib.datasystem.builder.CodeBuilder
import com.talreren.lib.datasystem.config.IDSConfig

object DataSystem {

    private var config: IDSConfig? = null

    fun getConfig(): IDSConfig? = config

    fun setConfig(config: IDSConfig?) {
        DataSystem.config = config
    }

    @JvmStatic
    @JvmOverloads
    fun newNamedCodeBuilder(moduleName: String? = null) = CodeBuilder(moduleName)

    @JvmStatic
    fun newCodeBuilder() = CodeBuilder()

    @JvmStatic
    fun module(moduleName: String?) = CodeBuilder(moduleName)

    @JvmStatic
    fun get() = CodeBuilder()

    @JvmStatic
    fun getInstance() = CodeBuilder()

    @JvmStatic
    fun record(log: String) = CodeBuilder().record(log)

    @JvmStatic
    fun reportError(log: String) = CodeBuilder().reportError(log)

    @JvmStatic
    fun log(log: String) {
        UploadServer.uploadLog(log)
    }

}
