/*
 * Defers a binding fragment's view setup and data loading until its view exists and a pager has
 * marked it visible, whichever comes second. onLazyLoad runs in onCreate, before the base class
 * creates itself. Both flags reset after loading and on view destruction. A re-created view
 * therefore loads again only after another visible hint.
 */
package com.talreren.common.base

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.talreren.base.mvvm.fragment.BaseBindingFragment

/**
 * @desc 支持ViewBinding的懒加载Fragment
 */
abstract class LazyBindingFragment<VB : ViewBinding> : BaseBindingFragment<VB>() {
    private var isViewCreated = false
    private var isVisibleToUser = false
    private var viewCache: MutableMap<Int, View> = mutableMapOf()

    abstract fun onLazyLoad()
    override fun needLazyLoad(): Boolean {
        return false
    }

    /**
     * Clearing both flags after running means a later visible hint alone does not reload. Loading
     * again needs a new onViewCreated as well.
     */
    fun lazyLoadIfReady() {
        if (isViewCreated && isVisibleToUser) {
            initViews()
            bindListeners()
            initData()
            loadData()
            isViewCreated = false
            isVisibleToUser = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onLazyLoad()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewCreated = false
        isVisibleToUser = false
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        lazyLoadIfReady()
    }

    /**
     * Hiding only clears the flag, and loading that has already run is not undone.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            this.isVisibleToUser = true
            lazyLoadIfReady()
        } else {
            this.isVisibleToUser = false
        }
    }

    override fun initViews() {
        // 子类实现
    }

    override fun initData() {
        // 子类实现
    }

    override fun loadData() {
        // 子类实现
    }

    override fun clearViewCache() {
        viewCache.clear()
    }
}
