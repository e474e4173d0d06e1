package com.talreren.autotrack.core

import com.talreren.autotrack.core.internal.aop.click.AopViewClickProxy
import com.talreren.autotrack.core.internal.aop.method.AopMethodProxy
import com.talreren.autotrack.core.internal.aop.pv.AopPageViewProxy
import com.talreren.autotrack.core.internal.lifecycle.ILifecycleProxy

/**
 * 标示track mode
 *
 * A mode hands out its proxies for the click, page-view and method hooks and for the activity
 * lifecycle; null leaves that hook without this mode's proxy.
 */
interface ITrackMode {

    fun generateAopClickView(): AopViewClickProxy?

    fun generateAopPageView(): AopPageViewProxy?

    fun generateAopSpecialMethod(): AopMethodProxy?

    fun registerLifecycle(): ILifecycleProxy?
}
