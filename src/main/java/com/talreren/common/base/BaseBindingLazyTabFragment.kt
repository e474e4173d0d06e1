package com.talreren.common.base

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import com.talreren.base.mvvm.fragment.BaseTitleBindingFragment

/**
 * Lazy loading fragment for tabs with title bar support.
 *
 * 用「视图已建 + 可见」双条件触发加载。
 *
 */
abstract class BaseBindingLazyTabFragment<VB : ViewBinding> : BaseTitleBindingFragment<VB>() {

    private var isViewCreated = false
    private var isVisibleToUser = false
    var isLoaded = false
        private set
    private var viewCache: MutableMap<Int, View> = mutableMapOf()

    open fun onPreLoad() {}

    /** Whether the page may be closed by a swipe back; a tab page turns it off. */
    var swipeBackEnabled = true
        private set

    fun setSwipeBackEnable(enable: Boolean) {
        swipeBackEnabled = enable
    }

    /** Whether the page shows a loading view while it loads; a tab that keeps its content on screen turns it off. */
    var showLoading = true
        private set

    fun setShowLoading(show: Boolean) {
        showLoading = show
    }

    /** Receivers are registered in initViews, so only a page that has loaded has one to unregister. */
    open fun needUnregisterReceiver(): Boolean = isLoaded

    /** With false, a page whose view is (re)created loads at once instead of waiting to be shown. */
    private var lazyInit = true

    fun setLazyInit(lazy: Boolean) {
        lazyInit = lazy
    }

    override fun needLazyLoad(): Boolean = false

    abstract fun initView()

    abstract fun initData2()

    abstract fun onUserVisibilityChanged(visible: Boolean)

    /**
     * Loading runs only once both the view exists and the page is visible (or lazy init is off), whichever of
     * onViewCreated or setUserVisibleHint comes last.
     */
    private fun lazyLoadIfReady() {
        if (isViewCreated && (isVisibleToUser || !lazyInit)) {
            initViews()
            bindListeners()
            initData()
            loadData()
            // Both flags are cleared, so later visibility hints do nothing until a new view is
            // created.
            isViewCreated = false
            isVisibleToUser = false
            // isLoaded is never reset here, so it stays true when the view is recreated.
            isLoaded = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The flags are cleared so that a visibility hint after teardown cannot start loading
        // without a view.
        isViewCreated = false
        isVisibleToUser = false
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        lazyLoadIfReady()
    }

    @CallSuper
    override fun setUserVisibleHint(visibleToUser: Boolean) {
        super.setUserVisibleHint(visibleToUser)
        if (visibleToUser) {
            isVisibleToUser = true
            lazyLoadIfReady()
        } else {
            isVisibleToUser = false
        }
    }


    override fun clearViewCache() {
        viewCache.clear()
    }
}
