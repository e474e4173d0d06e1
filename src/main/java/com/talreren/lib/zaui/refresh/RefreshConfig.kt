/*
 * Holds the look and paging settings for the refresh list: indicator color, pull distance, first
 * page number and the classes for body and footer load views. getConfig hands out one shared
 * instance. It prefers a GlobalRefreshConfig subclass found by reflection in the app package.
 * Otherwise it uses a lazily built default whose color comes from the app's colorAccent. Callers
 * wanting their own settings can clone the shared instance and change the copy.
 */
package com.talreren.lib.zaui.refresh

import android.content.Context
import androidx.core.content.ContextCompat
import com.talreren.lib.zaui.refresh.widget.DefaultBody
import com.talreren.lib.zaui.refresh.widget.DefaultFooter
import com.talreren.lib.zaui.refresh.widget.LoadView

/**
 * 加载刷新视图配置
 */
open class RefreshConfig : Cloneable {

    companion object {

        /**
         * Stays null while the lookup fails, so every later getConfig call that passes a context
         * retries the reflection.
         */
        private var globalConfig: RefreshConfig? = null

        private var defaultConfig: RefreshConfig? = null

        @JvmStatic
        @JvmOverloads
        fun create(context: Context? = null): RefreshConfig {
            val config = RefreshConfig()
            context?.let { config.loadAccentColor(it) }
            return config
        }

        /**
         * 通过反射加载应用包下的 GlobalRefreshConfig 作为全局配置
         */
        @JvmStatic
        fun loadGlobalConfig(context: Context): RefreshConfig? {
            return try {
                val globalConfigClass =
                            Class.forName(context.packageName + ".GlobalRefreshConfig")
                // Needs a public no-argument constructor; a missing class, or one that is not a
                // RefreshConfig, lands in the catch and yields null.
                globalConfigClass.newInstance() as RefreshConfig
            } catch (e: Exception) {
                e.printStackTrace()
                null;
            }
        }

        @JvmStatic
        @JvmOverloads
        fun getConfig(context: Context? = null): RefreshConfig {
            if (globalConfig == null && context != null) {
                globalConfig = loadGlobalConfig(context)
            }
            return if (globalConfig != null)
                globalConfig!!
            else {
                // The default is built only once, so if the first call has no context it keeps the
                // black color from then on.
                if (defaultConfig == null) {
                    defaultConfig = RefreshConfig.create(context)
                }
                defaultConfig!!
            }
        }

    }

    /**
     * Opaque black in ARGB until loadAccentColor replaces it.
     */
    var color = 0xFF000000.toInt()

    var distanceToTrigger: Int = 0

    var startPage = 1

    /**
     * 默认的 LoadView
     */
    var bodyViewClass: Class<out LoadView> = DefaultBody::class.java

    var footerViewClass: Class<out LoadView> = DefaultFooter::class.java

    /**
     * 通过反射读取应用的 colorAccent 作为颜色
     */
    fun loadAccentColor(context: Context) {
        try {
            // Looks up the resource id field on the app's generated color class; any failure
            // leaves color unchanged.
            val colorTypeCls = Class.forName(context.packageName + ".R\$color")
            val colorAccentField = colorTypeCls.getField("colorAccent")
            val colorAccent = colorAccentField.getInt(null)
            color = ContextCompat.getColor(context, colorAccent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    public override fun clone(): RefreshConfig {
        // Builds a plain RefreshConfig rather than calling super.clone, so cloning a subclass
        // gives a base instance carrying only these five fields.
        val config = RefreshConfig()
        config.color = color
        config.distanceToTrigger = distanceToTrigger
        config.startPage = startPage
        config.bodyViewClass = bodyViewClass
        config.footerViewClass = footerViewClass
        return config
    }

}
