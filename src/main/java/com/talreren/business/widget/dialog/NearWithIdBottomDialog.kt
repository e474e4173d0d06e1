/*
 * Extends the bottom dialog with a list of clickable text rows built from paired id and text
 * arrays. After the base bindListeners fills the header, addItemViews appends one 48dp TextView
 * per pair into the R.id.O container, with a 1dp divider between rows. Each row's click passes the
 * clicked view and this dialog to the item listener. The class keeps its own view cache, separate
 * from the parent's.
 */
package com.talreren.business.widget.dialog

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.talreren.business.R
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.getColorById

import org.jetbrains.anko.textColor

/**
 * 无敌嗅雷的底dialog,可以用id创建新的子view添加到布局,或者继承写xml展示
 */
open class NearWithIdBottomDialog : BaseNearBottomDialog() {
    /**
     * 无敌雷子dialog的id数组,不直接用添加方法之后会动态更改
     */
    private var ids: Array<Int>? = null
    /**
     * 无敌雷子dialog的文本数组,不直接用添加方法之后会动态更改
     */
    private var texts: Array<String>? = null
    /**
     * item点击的时候监听
     */
    private var itemClickListener: ((View,DialogFragment) -> Unit)? = null

    /**
     * 添加布局
     */
    fun addItemViews(){
        // Rows are added only when both arrays are set and their sizes match; otherwise nothing is
        // added. Copying them into locals lets the compiler smart-cast the mutable properties.
        if(texts != null && ids!= null && texts?.size == ids?.size){
            val texts = texts
            val ids = ids
            if(texts!=null && ids != null){
                (0 until texts.size).forEach { index ->
                    (findCachedView(R.id.O) as LinearLayout).addView(createItemView(ids[index],texts[index]), ViewGroup.LayoutParams.MATCH_PARENT,dpToPx(48))
                    // Three texts, for example, give row, divider, row, divider, row, with no
                    // divider after the last.
                    if(index < texts.size - 1) (findCachedView(R.id.O) as LinearLayout).addView(createDivider(), ViewGroup.LayoutParams.MATCH_PARENT,dpToPx(1))
                }
            }
        }
    }
    open fun createItemView(i: Int, txt: CharSequence): View = TextView(context).apply {
        id = i
        setOnClickListener {
            itemClickListener?.invoke(it, this@NearWithIdBottomDialog)
        }
        text = txt
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        textColor = getColorById(R.color.c)
    }

    fun createDivider(): View = View(context).apply { setBackgroundColor(getColorById(R.color.g)) }

    fun setIds(ids : Array<Int>): NearWithIdBottomDialog {
        this.ids = ids
        return this
    }

    fun setTexts(texts : Array<String>): NearWithIdBottomDialog {
        this.texts = texts
        return this
    }

    fun setItemClickListener(itemClickListener : ( (View,DialogFragment) -> Unit)): NearWithIdBottomDialog {
        this.itemClickListener = itemClickListener
        return this
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the listener on destroy releases whatever the lambda captured.
        itemClickListener = null
    }

    override fun bindListeners() {
        super.bindListeners()
        addItemViews()
    }

    private val childViewCache: MutableMap<Int, View> = mutableMapOf()
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        childViewCache.clear()
    }
    /*子类与父类分开缓存view*/
    override fun findCachedView(id: Int): View? {
        val cached = childViewCache[id]
        if (cached != null) return cached
        val found = view?.findViewById<View>(id) ?: return null
        childViewCache[id] = found
        return found
    }
}
