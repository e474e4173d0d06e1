/*
 * A router-registered provider that lets other modules reach this module's screens through the
 * IMineProvider interface. openTab reads the cached basic profile. If a psych test result exists,
 * it opens the result screen. Otherwise, it opens the guide screen and passes along the caller's
 * source value.
 */
package com.talreren.near.mine

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.business.account.cache.MyBasicProfileCache
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.iprovider.IMineProvider
import com.talreren.near.mine.profile.MyProfileEditActivity

/**
 * 我的模块提供给外界的接口
 */
@Route(path = "/module_mine/provider/MineProvider")
class MineProvider : IMineProvider {
    override fun init(context: Context?) {

    }

    /**
     * Only MyProfileEditActivity counts as belonging to this module.
     */
    override fun isMine(activity: Any): Boolean {
        return activity is MyProfileEditActivity
    }

    override fun openTab(context: Context?, source: Int) {
        val person = MyBasicProfileCache.getInstance()
        // Once a result exists, the source value is not forwarded.
        if (person.hasPsychExamResult()) {
            RouterManager.buildPostcard("/module_mine/mine/PsyTestResultActivity")
                .navigation(context)
        } else {
            RouterManager.buildPostcard("/module_mine/mine/PsyTestGuideActivity")
                .withInt("source", source)
                .navigation(context)
        }
    }
}
