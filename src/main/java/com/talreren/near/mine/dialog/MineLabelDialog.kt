/*
 * Shows a dialog that lists photo labels in a two-column grid and passes the tapped label to
 * onLabelSelected. initViews reports an entry event, sets up the grid and adapter, and wires the
 * close image. Touching outside does not cancel the dialog, so that image is the way to close it.
 * Labels arrive through setLabels, which does nothing until initViews has created the adapter.
 */
package com.talreren.near.mine.dialog

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.talreren.autotrack.manual.EventReporter
import com.talreren.base.widget.recyclerview.LayoutManager.FixOOBGridLayoutManager
import com.talreren.business.entity.profile.PhotoLabelEntity
import com.talreren.business.widget.dialog.BaseBindingDialogWindow
import com.talreren.common.application.BaseApplication
import com.talreren.common.utils.GridDecoration
import com.talreren.common.utils.ext.throttleClick
import com.talreren.near.mine.R
import com.talreren.near.mine.adapter.MineLabelAdapter
import com.talreren.near.mine.databinding.DialogMineMultiaspectBinding

/**
 * @description: 选择照片标签的弹窗
 */
class MineLabelDialog(context: Context) :
    BaseBindingDialogWindow<DialogMineMultiaspectBinding>(context) {

    private var adapter: MineLabelAdapter? = null
    /**
     * Read at click time, so it can be set before or after initViews; while it is null, label taps
     * do nothing.
     */
    var onLabelSelected: ((PhotoLabelEntity?) -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.A
    }

    override fun initViews() {
        setCanceledOnTouchOutside(false)
        initRecyclerView()
        initListener()
    }

    private fun initListener() {
        // Reports an action-two event with ext integer 13 and ext string "2", then dismisses.
        binding.imageView.throttleClick {
            EventReporter.create()
                .setActionTypeTwo()
                .setResourceKey("near_me_editpage")
                .setExtInteger1(13)
                .setExtString1("2")
                .flush()
            dismiss()
        }
    }

    private fun initRecyclerView() {
        // 进入弹窗-上报
        EventReporter.create()
            .setActionTypeOne()
            .setResourceKey("near_me_editpage")
            .setExtInteger1(12)
            .flush()

        val recyclerView = binding.recyclerView
        // Two columns per row.
        recyclerView.layoutManager = FixOOBGridLayoutManager(recyclerView.context, 2)
        recyclerView.addItemDecoration(
            GridDecoration(
                recyclerView.context,
                ContextCompat.getColor(BaseApplication.getContext(), R.color.n),
                7f,
                0f
            )
        )
        adapter = MineLabelAdapter(recyclerView.context)
        recyclerView.adapter = adapter
        // The lambda forwards whatever item the adapter reports, null included, to the current
        // onLabelSelected.
        adapter?.itemClickListener = {
            onLabelSelected?.invoke(it)
        }
    }

    fun setLabels(list: List<PhotoLabelEntity>?) {
        // Passes a mutable copy of the list; a null list is passed on as null.
        adapter?.setItems(list?.toMutableList())
    }

    /**
     * The dialog window fills the full height.
     */
    override fun getWindowHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    companion object

}
