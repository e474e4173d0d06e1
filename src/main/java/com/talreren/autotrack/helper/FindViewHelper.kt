/*
 * Walks a view tree depth-first and adds each RecyclerView it finds to the caller's list, without
 * searching inside those RecyclerViews themselves.
 */
package com.talreren.autotrack.helper

import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

/**
 *   @desc : 查找view工具
 */
object FindViewHelper {

    fun collectRecyclerViews(list: ArrayList<RecyclerView>, parent: ViewGroup){
        parent.children.forEach {
            if (it is RecyclerView){
                list.add(it)
            }else if (it is ViewGroup){
                collectRecyclerViews(list, it)
            }
        }
    }


}
