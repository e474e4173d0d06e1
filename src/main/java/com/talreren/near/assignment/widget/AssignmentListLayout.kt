/*
 * Wraps one vertical LinearLayout, pinned to all four parent edges with side and bottom margins,
 * inside a ConstraintLayout. setItems rebuilds that inner list, creating one item view per entity
 * and binding each with the shared click callback. Every item except the last shows its divider.
 */
package com.talreren.near.assignment.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.talreren.common.utils.ext.dpToPx
import com.talreren.near.assignment.R
import com.talreren.near.assignment.entity.AssignmentEntity

/**
 * 任务列表容器
 */
class AssignmentListLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Assigned in init, so it is always set before setItems runs.
     */
    lateinit var container: LinearLayout

    init {
        setBackgroundResource(R.drawable.i)
        container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundResource(R.drawable.d)
        }

        LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topToTop = ConstraintSet.PARENT_ID
            startToStart = ConstraintSet.PARENT_ID
            endToEnd = ConstraintSet.PARENT_ID
            bottomToBottom = ConstraintSet.PARENT_ID
            // 添加上下左右间距
            setMargins(10.dpToPx(), 0.dpToPx(), 10.dpToPx(), 10.dpToPx())
        }.let {
            addView(container, it)
        }
    }

    /**
     * 修改任务集合,并设置任务条目点击回调
     */
    fun setItems(items: List<AssignmentEntity>, delGoOnClickLayout: ((AssignmentEntity) -> Unit)?) {
        // Clearing first makes repeated calls replace the list rather than append; an empty list
        // leaves the container empty.
        container.removeAllViews()
        items.forEachIndexed { index, data ->
            val lay = AssignmentItemLayout(context)
            container.addView(lay)
            // The divider shows for every index but the last; with three items, indices 0 and 1
            // get it and 2 does not.
            lay.bindEntity(data, index != (items.size - 1), delGoOnClickLayout)
        }
    }
}
