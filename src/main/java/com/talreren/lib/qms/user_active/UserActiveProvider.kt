/*
 * Declares a content provider whose data methods return only null or 0. Its attachInfo calls
 * MainActionLogReport.reportAppLaunch, so the first session, launch event and repeating runtime
 * report start when the system attaches the provider during startup.
 */
package com.talreren.lib.qms.user_active

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri

/**
 * Empty content provider used to hook into application startup.
 */
class UserActiveProvider : ContentProvider() {
    /**
     * On this first call appStartTime is still 0, so the elapsed time is the full current epoch
     * time, far above 30000 ms, and a new session always starts.
     */
    override fun attachInfo(context: Context?, info: ProviderInfo?) {
        super.attachInfo(context, info)
        //提前进行初始化操作
        MainActionLogReport.reportAppLaunch()
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        return null
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun onCreate(): Boolean {
        return true
    }
}
