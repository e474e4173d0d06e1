package com.talreren.common.framework.mvvm.recycler_view

/**
 * RBindingAdapter 的数据项
 */
interface RBindingAdapterItem<D> {

    /**
     * Must return a layout resource id, because RBindingAdapter inflates this value as the row.
     */
    fun getItemViewType(): Int

    /** The data this row shows. */
    fun getItemEntity(): D?
}
