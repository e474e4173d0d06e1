/*
 * A RecyclerView that lays out expressions in a 4-column grid and passes item clicks to an
 * optional OnItemClickListener. At construction it attaches its own ExpressionAdapter and fills it
 * once from ExpressionResourceManager. refresh() can be called again after the manager's list
 * changes.
 */
package com.talreren.message.ui.chat.widget.expression

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.talreren.base.widget.recyclerview.LayoutManager.FixOOBGridLayoutManager
import com.talreren.common.utils.GridDecoration
import com.talreren.common.utils.ext.getColorById
import com.talreren.message.R

class ExpressionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {
    private var itemClickListener: OnItemClickListener? = null
    /**
     * Clicks made before a listener is set are dropped, because itemClickListener is still null.
     */
    private val adapter = ExpressionAdapter(context) {
        itemClickListener?.onItemClick(it)
    }

    init {
        setAdapter(adapter)
        layoutManager = FixOOBGridLayoutManager(context, 4)
        addItemDecoration(GridDecoration(context, getColorById(R.color.d), 8f, 8f))
        refresh()
    }

    fun refresh() {
        ExpressionResourceManager.getExpressionList()?.let {
            adapter.items.clear()
            adapter.items.addAll(it)
        }
        // This runs even when the manager returns null, so the previous items stay shown.
        adapter.notifyDataSetChanged()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Asks the ancestors not to intercept, so a scrolling parent leaves every gesture inside
        // the grid to this view.
        parent?.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        itemClickListener = onItemClickListener
    }

    companion object

    interface OnItemClickListener {
        fun onItemClick(entity: ExpressionEntity)
    }

}
