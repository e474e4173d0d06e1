/*
 * A dialog fragment built on BaseBottomDialogFragment with an optional title header, a content
 * text and a close/confirm row, configured through chained setters. bindListeners reads the
 * hideTitle, showCloseButton, title and content fields to fill and reveal views, so the setters
 * only take effect if called before it runs. loadData wires the confirm and close clicks to
 * dismiss the dialog. Views are looked up by id once and kept in a map until onDestroyView clears
 * it.
 */
package com.talreren.business.widget.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.talreren.base.frame.fragment.BaseBottomDialogFragment
import com.talreren.base.util.StringUtils
import com.talreren.business.R

/**
 * 无敌嗅雷的底dialog,可以用id创建新的子view添加到布局,或者继承写xml展示
 */
@SuppressLint("ValidFragment")
open class BaseNearBottomDialog : BaseBottomDialogFragment() {
    /**
     * 无敌雷子dialog 是否展示关闭按钮
     */
    private var showCloseButton = false
    /**
     * 是否隐藏标题头
     */
    private var hideTitle = false
    var onDestroyCallback: (() -> Unit)? = null
    private var confirmListener: View.OnClickListener? = null
    /**
     * 无敌雷子dialog展示的标题
     */
    var title: String = ""
    /**
     * 无敌雷子展示的content
     */
    var content: String = ""

    fun disableTitle(): BaseNearBottomDialog {
        hideTitle = true
        return this
    }

    fun setConfirmListener(confirmListener: View.OnClickListener): BaseNearBottomDialog {
        this.confirmListener = confirmListener
        return this
    }
    fun showCloseButton(): BaseNearBottomDialog {
        showCloseButton = true
        return this
    }
    override fun getLayoutId() = R.layout.u
    override fun getTheme(): Int = R.style.c
    override fun loadData() {
        (findCachedView(R.id.p) as TextView).setOnClickListener {
            // The confirm listener, if set, is called before the dismiss, and the dialog dismisses
            // even when no listener was set.
            confirmListener?.onClick(it)
            dismissAllowingStateLoss()
        }
        (findCachedView(R.id.v) as ImageView).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the superclass teardown, so the callback is invoked once the fragment's own
        // onDestroy work is done.
        onDestroyCallback?.invoke()
    }
    override fun onDismiss(dialog: DialogInterface) {
        (findCachedView(R.id.B)?.background as GradientDrawable).setColor(resources.getColor(R.color.i))// 修改背景色
        super.onDismiss(dialog)
    }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns the cached view if present. Otherwise it searches the fragment's root view and
     * caches only a non-null result, so a lookup made before the view exists is retried on the
     * next call.
     */
    open fun findCachedView(id: Int): View? {
        val cached = viewCache[id]
        if (cached != null) return cached
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

    override fun initViews() {

    }

    override fun initData() {

    }

    override fun show(manager: FragmentManager, tag: String?) {
        // FragmentManager已销毁或已保存状态时不展示
        if (manager.isDestroyed || manager.isStateSaved) {
            return
        }
        super.show(manager, tag)
    }

    override fun onStart() {
        super.onStart()
        // Edit dialog background
        dialog?.window?.findViewById<View>(R.id.y)?.setBackgroundResource(android.R.color.transparent)
    }

    override fun bindListeners() {
        if(!hideTitle){
            findCachedView(R.id.B)!!.visibility = View.VISIBLE
            (findCachedView(R.id.a0) as TextView).paint.isFakeBoldText = true
            val background: GradientDrawable = findCachedView(R.id.B)!!.background as GradientDrawable
            background.setColor(resources.getColor(R.color.h)) // 修改背景色
            // A blank title or content leaves the layout's own text in place.
            if (!StringUtils.isBlank(title)) {
                (findCachedView(R.id.a0) as TextView).text = title
            }
            if (!StringUtils.isBlank(content)) {
                (findCachedView(R.id.j0) as TextView).text = content
            }
        }

        // The close flag reveals both R.id.z and the confirm text R.id.p.
        if(showCloseButton){
            findCachedView(R.id.z)!!.visibility = View.VISIBLE
            (findCachedView(R.id.p) as TextView).visibility = View.VISIBLE
        }

    }
}
