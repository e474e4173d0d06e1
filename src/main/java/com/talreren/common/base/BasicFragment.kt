/*
 * Gives fragments an RxLifecycle base that hands creation, view setup and teardown to a
 * FragmentDelegate. The delegate is built in onCreate and supplies the fragment's view from
 * onCreateView, rather than using the inflater and container.
 */
package com.talreren.common.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.trello.rxlifecycle3.LifecycleProvider
import com.trello.rxlifecycle3.components.support.RxFragment

abstract class BasicFragment : RxFragment(), IComponentLife {
    lateinit var delegate: FragmentDelegate

    private var viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * This throws while the fragment is not attached, because context is null then.
     */
    override val nonNullContext: Context
        get() = context!!


    /**
     * The delegate is built and started before super.onCreate. Touching delegate before onCreate
     * throws, since it is lateinit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        this.delegate = FragmentDelegate(this)
        delegate.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return delegate.onCreateView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        delegate.onViewCreated()
    }

    override fun onBeforeInit() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }


    override fun onDestroy() {
        delegate.onDestroy()
        super.onDestroy()
    }

    /**
     * RxFragment is itself a LifecycleProvider, so the fragment returns itself by default.
     */
    open fun getLifecycleProvider(): LifecycleProvider<*> {
        return this
    }

    open fun clearViewCache() {
        viewCache.clear()
    }
}
