/*
 * Shows a vertical list of options whose points the user spreads from a fixed budget with one seek
 * bar per row, and reports each change to a callback. setOptions loads the options, the budget and
 * the step size, and stores the callback. Each bound row then rewrites its option's score and the
 * shared usedUnits count when its bar moves. The header shows the points still free. The callback
 * gets true once every unit of the budget is used.
 */
package com.talreren.near.mine.psy_test.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.talreren.common.binding.BindingAdapter
import com.talreren.common.binding.BindingListener
import com.talreren.common.utils.ext.dp
import com.talreren.common.utils.ext.getColorById
import com.talreren.common.widget.linear_view.LinearItemDecoration
import com.talreren.near.mine.R
import com.talreren.near.mine.databinding.ItemPsyAssginOptionBinding
import com.talreren.near.mine.databinding.ItemPsyAssginOptionListBinding
import com.talreren.near.mine.psy_test.entity.PsyQuestionOption
import org.jetbrains.anko.textColor

class PsyAssignOptionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ItemPsyAssginOptionListBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this
    )

    /**
     * Budget measured in steps (total / unitSize); usedUnits is the sum of all option scores in
     * the same steps, so totalUnits - usedUnits is what is still free.
     */
    private var totalUnits = 0
    private var usedUnits = 0
    private var finishListener: ((Boolean, List<PsyQuestionOption>) -> Unit)? = null

    /**
     * Points per seek-bar step; starts at 1 so a bind before setOptions does not divide by zero.
     */
    private var unitSize = 1

    /**
     * Positions 0 to 2 each get their own color, and every later row shares the fourth.
     */
    fun getColorRes(position: Int): Int = when (position) {
        0 -> getColorById(R.color.a)
        1 -> getColorById(R.color.l)
        2 -> getColorById(R.color.m)
        else -> getColorById(R.color.f)
    }

    private val bindingListener = object : BindingListener {
        @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
        override fun bind(binding: ViewBinding, data: Any, position: Int) {
            if (data !is PsyQuestionOption || binding !is ItemPsyAssginOptionBinding) {
                return
            }
            binding.maxText.text = data.optionContent
            // Integer division drops any remainder, e.g. a score of 5 with unitSize 2 starts the
            // bar at 2 steps.
            val units = data.score / unitSize
            binding.progressValue.textColor = getColorRes(position)
            binding.subtitleText.text = 0.toString()
            binding.progressValue.text = data.score.toString()
            binding.titleText.text = (totalUnits * unitSize).toString()

            // The lambda is evaluated from the shared counters each time it is called, so it
            // always gives the steps still unassigned across all rows, not a value fixed at bind
            // time.
            binding.seekBar.configure(totalUnits, units, getColorRes(position), getColorById(R.color.k)) {
                totalUnits - usedUnits
            }

            binding.seekBar.setListener {
                data.score = it * unitSize
                // Recomputed from every item rather than adjusted by a delta, so the count stays
                // right whichever row moved; e.g. scores 2 and 4 with unitSize 2 give 3 used.
                usedUnits = adapter.items.sumOf { (it as? PsyQuestionOption)?.score ?: 0 } / unitSize
                this@PsyAssignOptionView.binding.titleText.text =
                    (totalUnits * unitSize - adapter.items.sumOf { (it as? PsyQuestionOption)?.score ?: 0 }).toString()
                binding.progressValue.text = data.score.toString()
                (adapter.items[position] as PsyQuestionOption).score = it * unitSize
                @Suppress("UNCHECKED_CAST")
                finishListener?.invoke(totalUnits == usedUnits, adapter.items as List<PsyQuestionOption>)
            }
        }

        override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding =
            ItemPsyAssginOptionBinding.inflate(
                parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, parent, false
            )
    }

    private val adapter: BindingAdapter = object : BindingAdapter(bindingListener) {}

    /**
     * totalUnits is divided by the new unit here, and rows are rebound only at the end, after
     * unitSize and usedUnits are set; e.g. total 10, unit 2 and scores summing to 6 give 5 steps
     * and a header of 4.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setOptions(
        list: List<PsyQuestionOption>,
        total: Int,
        unit: Int,
        finishListener: ((Boolean, List<PsyQuestionOption>) -> Unit)
    ) {
        adapter.items.clear()
        adapter.items.addAll(list)

        totalUnits = total / unit
        binding.titleText.text = (totalUnits * unit - list.sumOf { it.score }).toString()

        unitSize = unit
        this.finishListener = finishListener
        usedUnits = list.sumOf { it.score } / unit
        adapter.notifyDataSetChanged()
    }

    init {
        binding.optionList.adapter = adapter
        // Clears existing decorations first so that only one spacing decoration is ever attached.
        while (binding.optionList.itemDecorationCount > 0) {
            binding.optionList.removeItemDecorationAt(0)
        }
        binding.optionList.addItemDecoration(LinearItemDecoration(context).apply {
            setSpacing(8.dp)
        })
        binding.optionList.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
    }
}
