/*
 * Gives dialog fragments the same delegate-driven lifecycle as a plain fragment. The delegate is
 * built in onCreate, supplies the view, and is torn down in onDestroy. The fragment also keeps the
 * FragmentActivity it was attached to, and serves it as a non-null context.
 */
package com.talreren.common.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.trello.rxlifecycle3.components.support.RxDialogFragment

abstract class BasicPopupFragment : RxDialogFragment(), IComponentLife {

    lateinit var delegate: FragmentDelegate

    private var viewCache: MutableMap<Int, View> = mutableMapOf()

    override val nonNullContext: Context
        get() = hostActivity

    lateinit var hostActivity: FragmentActivity

    /**
     * This returns the stored host rather than the framework's context. Calling it before onAttach
     * throws, since hostActivity is still uninitialised.
     */
    override fun getContext(): Context {
        return hostActivity
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the fragment is attached to anything other than a FragmentActivity.
        hostActivity = context as FragmentActivity
    }

    /**
     * The delegate starts before the dialog base creates itself.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        this.delegate = FragmentDelegate(this)
        delegate.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return delegate.onCreateView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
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

    open fun clearViewCache() {
        viewCache.clear()
    }
}
