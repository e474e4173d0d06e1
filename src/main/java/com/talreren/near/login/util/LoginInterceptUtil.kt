/*
 * Sends the user through a queue of intercept pages before the main activity. startIntercept
 * appends codes to a singleton queue. gotoNextPage removes the head code and opens its page,
 * finishing the current activity, and opens MainActivity once the queue is empty. A page that
 * wants to continue calls gotoNextPage again.
 */
package com.talreren.near.login.util

import android.app.Activity
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.talreren.common.framework.router.RouterManager

object LoginInterceptUtil {
    /**
     * Shared by all callers for the process lifetime; codes are removed only as gotoNextPage
     * consumes them.
     */
    private val interceptCodes = mutableListOf<Int>()

    fun startIntercept(
        context: Activity,
        interceptCodes: Collection<Int>?,
    ) {
        interceptCodes?.let {
            this.interceptCodes.addAll(interceptCodes)
        }
        if (this.interceptCodes.isEmpty()) {
            RouterManager.navigateAndFinish(context, "/app/main/MainActivity")
            return
        }
        gotoNextPage(context)
    }

    fun gotoNextPage(context: Activity) {
        if (interceptCodes.isEmpty()) {
            RouterManager.navigateAndFinish(context, "/app/main/MainActivity")
            return
        }
        val code = interceptCodes.first()
        interceptCodes.removeAt(0)
        when (code) {
            100 -> {
                RouterManager.navigateAndFinish(
                    context,
                    "/module_mine/mine/TestInterceptActivity",
                )
            }

            1 -> {
                RouterManager
                    .buildPostcard("/module_mine/mine/ForceUpdateActivity")
                    .withInt("interceptCode", 1)
                    .navigation(
                        context,
                        object : NavCallback() {
                            // The caller is finished only when routing reaches
                            // ForceUpdateActivity, so it stays open if navigation fails.
                            override fun onArrival(postcard: Postcard) {
                                context.finish()
                            }
                        },
                    )
            }

            else -> {
                // Codes other than 100 and 1 are dropped and the next one is tried; for example,
                // queue [7, 1] skips 7 and opens the force-update page.
                gotoNextPage(context)
            }
        }
    }
}
