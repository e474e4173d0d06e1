/*
 * Startup task that fills the shared ConfigManager with app-wide page defaults: a title bar
 * config, a listener applied to each ImmersionBar, and a factory for the fail and empty layouts.
 * Nothing is shown here; these objects are only stored, and pages that use ConfigManager read them
 * later.
 */
package com.talreren.common.application.init

import android.content.Context
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.cheng.lib.launchertasklib.task.Task
import com.talreren.base.config.ConfigManager
import com.talreren.base.config.entity.TitleBarConfig
import com.talreren.base.frame.widget.BaseEmptyLayout
import com.talreren.base.frame.widget.BaseFailLayout
import com.talreren.base.frame.widget.DefaultFailLayout
import com.talreren.common.R
import com.talreren.common.application.BaseApplication
import com.talreren.common.widget.NearEmptyLayout

class InitBaseActivityConfigManager : Task() {
    override fun run() {
        val configManager = ConfigManager.getInstance()

        val titleBarConfig = TitleBarConfig()
        titleBarConfig.backgroundColor = R.color.i

        titleBarConfig.titleTextSize = ContextCompat.getColor(BaseApplication.getContext(), R.color.c)

        titleBarConfig.rightIconRes = R.drawable.a
        titleBarConfig.showShadow = false
        configManager.setTitleBarConfig(titleBarConfig)

        // 配置沉浸式状态栏，isStatusBarFontDark 表示状态栏字体是否为深色
        configManager.setImmersionBarConfigListener { immersionBar, isStatusBarFontDark ->
            if (immersionBar != null) {
                immersionBar.statusBarDarkFont(true)
                immersionBar.keyboardEnable(isStatusBarFontDark)
                // A null bar is skipped entirely; init() comes after the setters so the dark-font
                // and keyboard settings above are applied.
                immersionBar.init()
            }
        }

        configManager.setDefaultLayoutListener(object : ConfigManager.OnDefaultLayoutListener {
            override fun getLayoutHeight(context: Context?): Int {
                return R.layout.q
            }

            override fun createFailLayout(context: Context?): BaseFailLayout {
                // Inflated with no parent, so the root's layout params are dropped; the layout's
                // root view must be a DefaultFailLayout or the cast throws ClassCastException.
                return LayoutInflater.from(context).inflate(R.layout.p, null) as DefaultFailLayout
            }

            override fun createEmptyLayout(context: Context?): BaseEmptyLayout {
                // Same rule here: the root of this layout must be a NearEmptyLayout or the cast
                // throws.
                return LayoutInflater.from(context).inflate(R.layout.C, null) as NearEmptyLayout
            }
        })
    }
}
