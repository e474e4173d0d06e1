/*
 * Shows a vertical list of lettered options where the user may pick one, which then stays locked.
 * setOptions loads the list and marks any option with a score of 1 as already chosen. Rows draw
 * the chosen option highlighted from selectedId. A click records the pick, tells the caller and
 * rebinds all rows.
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
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.common.utils.ext.throttleClick
import com.talreren.common.widget.linear_view.LinearItemDecoration
import com.talreren.near.mine.R
import com.talreren.near.mine.databinding.ItemPsySingleOptionBinding
import com.talreren.near.mine.databinding.ItemPsySingleOptionsListBinding
import com.talreren.near.mine.psy_test.entity.PsyQuestionOption
import org.jetbrains.anko.backgroundResource

class PsySingleOptionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * -1 means nothing is chosen yet; any other value is the optionId of the highlighted row.
     */
    private var selectedId = -1
    private var selectChange: ((Int) -> Unit)? = null
    private val binding = ItemPsySingleOptionsListBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this
    )

    private val bindingListener = object : BindingListener {
        @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
        override fun bind(binding: ViewBinding, data: Any, position: Int) {
            if (data !is PsyQuestionOption || binding !is ItemPsySingleOptionBinding) {
                return
            }
            // Letters follow row order: position 0 gives "A.", position 2 gives "C.".
            binding.desc.text = "${Char(position + 'A'.code)}. ${data.optionContent}"
            // The chosen row gets the other background, a visible image and bold text; every other
            // row has these reset, because rows are reused.
            if (selectedId == data.optionId) {
                binding.desc.backgroundResource = R.drawable.T
                binding.imageView.setVisible()
                binding.desc.paint.isFakeBoldText = true
            } else {
                binding.desc.backgroundResource = R.drawable.U
                binding.imageView.setGone()
                binding.desc.paint.isFakeBoldText = false
            }
            binding.root.throttleClick {
                // Once a choice exists, further clicks are ignored until setOptions resets
                // selectedId.
                if (selectedId != -1) return@throttleClick
                selectedId = data.optionId
                selectChange?.invoke(selectedId)
                // Rebinds every row so that the newly chosen row is highlighted.
                adapter.notifyDataSetChanged()
            }
        }

        override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding =
            ItemPsySingleOptionBinding.inflate(
                parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, parent, false
            )
    }

    private val adapter: BindingAdapter = object : BindingAdapter(bindingListener) {}

    @SuppressLint("NotifyDataSetChanged")
    fun setOptions(list: List<PsyQuestionOption>?, selectChange: (Int) -> Unit) {
        adapter.items.clear()
        // Reset before scanning so a null or empty list leaves no selection; if several options
        // have a score of 1, the last one wins.
        selectedId = -1
        list?.let {
            adapter.items.addAll(it)
            it.forEach { option ->
                if (option.score == 1) {
                    selectedId = option.optionId
                }
            }
        }
        this.selectChange = selectChange
        adapter.notifyDataSetChanged()
    }

    init {
        binding.recyclerView.adapter = adapter
        while (binding.recyclerView.itemDecorationCount > 0) {
            binding.recyclerView.removeItemDecorationAt(0)
        }
        binding.recyclerView.addItemDecoration(LinearItemDecoration(context).apply {
            setSpacing(14.dp)
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
    }
}
