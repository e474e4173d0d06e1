/*
 * Shows a list of fixed header views as RecyclerView items, one item per view in headerViews. Each
 * position is also its view type, so onCreateViewHolder receives the position and resolves the
 * view through findHeaderView. That lookup can reorder headers by the ids in headerIds before
 * falling back to list order. Binding does nothing beyond the base bind.
 */
package com.talreren.lib.zaui.refresh.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 头部 adapter
 */
class HeaderAdapter :
        RecyclerView.Adapter<SimpleViewHolder<Any>>() {
    var recyclable: Boolean = false
    val headerViews: ArrayList<View> = ArrayList(1)
    /**
     * Optional display order given as view ids; ids with no matching header view are skipped and
     * do not count as a position.
     */
    var headerIds: IntArray? = null

    /**
     * @return The number of headers we currently have
     */
    val headerCount: Int
        get() = headerViews.size

    /**
     * Walks headerIds in order and counts each id that matches a header; the match whose count
     * reaches position wins. Example: ids [5, 7], views with ids 7 then 5, position 1 gives id 5
     * count 0, then id 7 count 1, so the view with id 7. Without such a match it returns
     * headerViews[position], which throws when position is past the list.
     */
    fun findHeaderView(position: Int): View {
        val ids = headerIds
        var header: View? = null
        var check = -1
        if (ids != null) {
            loop@ for (id in ids) {
                header = null
                for (view in headerViews) {
                    if (view.id == id) {
                        header = view
                        break
                    }
                }
                if (header != null) {
                    check++
                }
                if (check == position) {
                    break@loop
                }
            }
        }
        // If we've not found anything using the ID, then just get the correct index
        return (if (check == position) header else null) ?: headerViews[position]
    }

    override fun getItemCount(): Int {
        return headerViews.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every header gets its own view type, so the position reaches onCreateViewHolder as i.
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): SimpleViewHolder<Any> {
        val view = findHeaderView(i)
        // Headers that have no layout params get full width and wrap-content height.
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return SimpleViewHolder<Any>(view).apply {
            if (recyclable) {
                setIsRecyclable(false)
            }
        }
    }


    override fun onBindViewHolder(holder: SimpleViewHolder<Any>, i: Int) {
        holder.bind(i, null)
    }
}
