/*
 * Opens the guide screen from another activity. It passes the one-key flag and an optional config
 * object, clears any activities above an existing guide instance, plays the base enter and exit
 * animations, and finishes the calling activity.
 */
package com.talreren.near.login.guide

import android.content.Intent
import com.talreren.base.R
import com.talreren.base.frame.activity.BaseActivity
import com.talreren.near.login.entity.LoginConfigInfoEntity

class GuideActivityDelegate {

    companion object {

        /**
         * The class reference is made on the first read of guideActivityClass and reused after
         * that.
         */
        private val guideActivityLazy: Lazy<Class<GuideActivity>> = lazy { GuideActivity::class.java }
        val guideActivityClass: Class<*>
            get() = guideActivityLazy.value

        @JvmStatic
        fun startGuideActivity(activity: BaseActivity, entity: LoginConfigInfoEntity?, isOneKeyEnable: Boolean) {
            val intent = Intent(activity, guideActivityClass)
            intent.putExtra("is_one_key_enable", isOneKeyEnable)
            // With a null entity the extra is left out, so BaseGuideActivity reads a null config.
            if (entity != null) {
                intent.putExtra("login_config_entity", entity)
            }
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
            // The transition is set right after startActivity, so the enter and exit animations
            // apply to this switch.
            activity.overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
            activity.finish()
        }
    }
}
