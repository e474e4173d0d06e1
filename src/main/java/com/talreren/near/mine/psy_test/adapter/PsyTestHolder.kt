/*
 * Fills question item views of three kinds with the question text in bold and its options, and
 * reports choices back through caller callbacks. The assign and single kinds pass the options to
 * optionView and forward its callbacks. The multi kind builds a label adapter whose chosen set is
 * kept in step with each option's score, where score 1 means chosen. bindOptionText draws one
 * option as checked or unchecked, and the multi kind uses it for each label.
 */
package com.talreren.near.mine.psy_test.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.talreren.business.widget.label_layout.LabelAdapter
import com.talreren.business.widget.label_layout.LabelLayout
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.common.utils.ext.throttleClick
import com.talreren.common.utils.ext.toIntOrDefault
import com.talreren.near.mine.R
import com.talreren.near.mine.databinding.ItemPsyHolderAssignBinding
import com.talreren.near.mine.databinding.ItemPsyHolderMultiBinding
import com.talreren.near.mine.databinding.ItemPsyHolderSingleBinding
import com.talreren.near.mine.databinding.ItemPsyMultiOptionBinding
import com.talreren.near.mine.psy_test.entity.PsyQuestion
import com.talreren.near.mine.psy_test.entity.PsyQuestionOption

fun ItemPsyHolderAssignBinding.bindAssignItem(
    item: PsyQuestion,
    listener: (All: Boolean, Selected: List<PsyQuestionOption>) -> Unit
) {
    textView.text = item.content
    textView.paint.isFakeBoldText = true
    // Passes the options, how many must be chosen and the eachStepScore entry of extra (converted
    // with toIntOrDefault), then forwards both callback arguments to listener unchanged.
    optionView.setOptions(
        item.optionList,
        item.chooseCount,
        item.extra["eachStepScore"].toIntOrDefault()
    ) { All, Selected ->
        listener.invoke(All, Selected)
    }
}

fun ItemPsyHolderMultiBinding.bindMultiItem(
    item: PsyQuestion,
    listener: ((All: Boolean, Selected: Set<Int>) -> Unit)?
) {
    textView.text = item.content
    textView.paint.isFakeBoldText = true
    val optionContents = mutableListOf<String>()
    item.optionList.forEach { optionContents.add(it.optionContent) }
    // A new adapter is set on each bind, and getView inflates a fresh label view for every option.
    labelLayout.setAdapter(object : LabelAdapter<PsyQuestionOption>() {
        override fun getView(
            parent: LabelLayout,
            position: Int,
            t: PsyQuestionOption
        ): View {
            val inflater =
                parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val binding = ItemPsyMultiOptionBinding.inflate(inflater, parent, false)
            // An option with score 1 is drawn as checked.
            binding.bindOptionText(t.optionContent, (t.score == 1))
            binding.desc.throttleClick {
                // new choices are ignored once the required number of options is chosen
                if (preCheckedList.size >= item.chooseCount && !preCheckedList.contains(t.optionId)) return@throttleClick
                // Tapping a chosen option unchooses it. The score and preCheckedList change
                // together, so a later rebind rebuilds the same set from the scores.
                if (preCheckedList.contains(t.optionId)) {
                    t.score = 0
                    preCheckedList.remove(t.optionId)
                } else {
                    t.score = 1
                    preCheckedList.add(t.optionId)
                }
                notifyDataChanged()
                // All becomes true once the chosen count reaches chooseCount. For example, with
                // chooseCount 2, choosing a second option reports true and then unchoosing one
                // reports false.
                listener?.invoke(preCheckedList.size >= item.chooseCount, preCheckedList)
            }
            return binding.root
        }
    }.also {
        it.dataList = item.optionList
        // The chosen set is rebuilt on every bind from the options whose score marks them chosen.
        it.preCheckedList.clear()
        item.optionList.forEach { option -> if (option.score == 1) it.preCheckedList.add(option.optionId) }
        it.notifyDataChanged()
    })
}

fun ItemPsyHolderSingleBinding.bindSingleItem(
    question: PsyQuestion,
    click: ((
        Id: Int, Index: Int) -> Unit)?
) {
    textView.text = question.content
    textView.paint.isFakeBoldText = true

    // The callback gets an Int from optionView and passes it out with the question's id.
    optionView.setOptions(question.optionList) {
        click?.invoke(question.id, it)
    }
}

fun ItemPsyMultiOptionBinding.bindOptionText(str: String, check: Boolean) {
    desc.text = str
    // Each branch sets the background, the icon's visibility and the bold text, so the result
    // never depends on how the view looked before.
    if (check) {
        desc.setBackgroundResource(R.drawable.bg_psy_option_checked)
        imageView.setVisible()
        desc.paint.isFakeBoldText = true
    } else {
        desc.setBackgroundResource(R.drawable.bg_psy_option_unchecked)
        imageView.setGone()
        desc.paint.isFakeBoldText = false
    }
}
