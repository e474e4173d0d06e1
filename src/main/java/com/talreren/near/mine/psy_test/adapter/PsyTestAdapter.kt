/*
 * Shows one row per test question and keeps answers inside the question objects: a chosen option
 * gets score 1, every other option of that question 0. Row layout follows the question type.
 * Single and multi rows send a tracking event and then call scrollCallback, assign rows only pass
 * their finished flag to finishCallback, and either callback is skipped if never set.
 */
package com.talreren.near.mine.psy_test.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.talreren.autotrack.manual.EventReporter
import com.talreren.common.base.viewbinding.ViewBindingHolder
import com.talreren.near.mine.databinding.ItemPsyHolderAssignBinding
import com.talreren.near.mine.databinding.ItemPsyHolderMultiBinding
import com.talreren.near.mine.databinding.ItemPsyHolderSingleBinding
import com.talreren.near.mine.psy_test.entity.PsyQuestion
import com.talreren.near.mine.psy_test.entity.PsyQuestionOption

class PsyTestAdapter : RecyclerView.Adapter<ViewBindingHolder>() {
    /**
     * Receives the finished flag from assign rows; the last value given to setFinishCallback wins.
     */
    private var finishCallback: ((Boolean) -> Unit)? = null
    /**
     * Called after each single pick and each answered multi pick, once scores are updated and the
     * event is sent.
     */
    private var scrollCallback: (() -> Unit)? = null
    /**
     * Holds references to the caller's question objects, so score changes made here show through
     * them.
     */
    private val questions: MutableList<PsyQuestion> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun setQuestions(list: List<PsyQuestion>?) {
        // Replaces the contents rather than keeping the caller's list; null leaves the adapter
        // empty, and every row is rebound afterwards.
        questions.clear()
        if (list != null) {
            questions.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun resetQuestionSelection(position: Int) {
        // Positions outside 0 until itemCount are ignored; no notify call is made, so a shown row
        // keeps its old look until it is rebound.
        if (position in 0 until itemCount) {
            questions[position].curCount = 0
            for (x: PsyQuestionOption in questions[position].optionList) x.score = 0
        }
    }

    override fun getItemCount(): Int {
        return questions.size
    }

    override fun getItemViewType(position: Int): Int {
        return questions[position].type
    }

    fun getQuestionId(position: Int): Int {
        // Positions at or past the end give -1.
        return if (position < itemCount) questions[position].id else -1
    }

    fun getQuestionType(position: Int): Int {
        // Past the end, type 1 (single choice) is returned.
        return if (position < itemCount) questions[position].type else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder {
        // 单项选择，viewType为1，在 item_psy_holder_single.xml
        // 多项选择，viewType为2，在 item_psy_holder_multi.xml
        // 指定题，viewType为4，在 item_psy_holder_assign.xml
        val layoutInflater: LayoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val binding: ViewBinding = when (viewType) {
            2 -> {
                ItemPsyHolderMultiBinding.inflate(layoutInflater, parent, false)
            }
            4 -> {
                ItemPsyHolderAssignBinding.inflate(layoutInflater, parent, false)
            }
            else -> {
                // Type 1 and any unknown type fall back to the single-choice layout.
                ItemPsyHolderSingleBinding.inflate(layoutInflater, parent, false)
            }
        }
        return ViewBindingHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewBindingHolder, position: Int) {
        when (val binding = holder.binding) {
            is ItemPsyHolderSingleBinding -> {
                // The clicked question is found by id across the whole list and its options are
                // scored one-hot: options 11, 12, 13 with a click on 12 become 0, 1, 0. The
                // event's question id comes from the position captured at bind time.
                binding.bindSingleItem(questions[position], click = { questionId: Int, optionId: Int ->
                    questions.forEach {
                        if (it.id == questionId) {
                            it.optionList.forEach { option: PsyQuestionOption ->
                                if (option.optionId == optionId) {
                                    option.score = 1
                                } else {
                                    option.score = 0
                                }
                            }
                        }
                    }
                    // 自动采点：近聊主页_个人页-灵魂测评卡片-选项点击 (ExtInteger1:6,ExtInteger2:1,ExtInteger4:测评ID, ExtString1:选项ID)
                    EventReporter.create()
                            .setActionTypeTwo()
                            .setResourceKey("near_common_soulassessment")
                            .setExtInteger1(6)
                            .setExtInteger2(1)
                            .setExtInteger4(questions[position].id)
                            .setExtString1(optionId.toString()).flush()
                    this@PsyTestAdapter.scrollCallback?.invoke()
                })
            }
            is ItemPsyHolderMultiBinding -> {
                // Each option gets 1 if its id is in selectedOptions, else 0: options 1 to 4 with
                // {2, 4} become 0, 1, 0, 1. Scores change even when isAnswered is false, but the
                // event and scroll happen only when it is true; the event string lists ids as
                // {2,4}, the trailing comma removed by dropLast(1).
                binding.bindMultiItem(questions[position], listener = { isAnswered, selectedOptions: Set<Int> ->
                    questions[position].optionList.forEach iterator@{ option ->
                        for (selected in selectedOptions) {
                            if (option.optionId == selected) {
                                option.score = 1
                                return@iterator
                            }
                        }
                        option.score = 0
                    }
                    if (!isAnswered) return@bindMultiItem
                    // 自动采点：近聊主页_个人页-灵魂测评卡片-选项点击 (ExtInteger1:6,ExtInteger2:2,ExtInteger4:测评ID, ExtString1:选项ID)
                    val selectedOptionsUL = StringBuilder().append("{")
                    selectedOptions.forEach { selectedOptionId: Int ->
                        selectedOptionsUL.append(selectedOptionId).append(",")
                    }
                    EventReporter.create()
                            .setActionTypeTwo()
                            .setResourceKey("near_common_soulassessment")
                            .setExtInteger1(6)
                            .setExtInteger2(2)
                            .setExtInteger4(questions[position].id)
                            .setExtString1(selectedOptionsUL.dropLast(1).toString() + "}").flush()
                    this@PsyTestAdapter.scrollCallback?.invoke()
                })
            }
            is ItemPsyHolderAssignBinding -> {
                // The second callback value is ignored; only the finished flag is forwarded.
                binding.bindAssignItem(questions[position]) { isFinished, _ ->
                    finishCallback?.invoke(isFinished)
                }
            }
        }
    }

    fun setScrollCallback(scroll: () -> Unit) {
        scrollCallback = scroll
    }

    fun setFinishCallback(finish: (Boolean) -> Unit) {
        finishCallback = finish
    }
}
