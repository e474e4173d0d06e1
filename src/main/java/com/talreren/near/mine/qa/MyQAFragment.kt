/*
 * Shows one list of the user's questions or answers in a RecyclerView, with the look chosen by the
 * type argument that newInstance stores and initViews reads. A caller passes a list to showAnswers
 * or showQuestions. Each method wraps every element in a MyQAShowEntity inside an AdapterItem and
 * replaces the adapter's items, or shows an empty view when the list is null or empty. The
 * entity's showType picks the row layout, and tapping a row opens EditMyAnswerActivity for that
 * entity. If the fragment has no context when data arrives, the app restarts at SplashActivity
 * instead.
 */
package com.talreren.near.mine.qa

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talreren.base.ActivityManager
import com.talreren.base.mvvm.fragment.BaseBindingFragment
import com.talreren.base.util.CollectionUtils
import com.talreren.business.account.cache.MyBasicProfileCache
import com.talreren.common.application.BaseApplication
import com.talreren.common.framework.mvvm.recycler_view.RBindingAdapter
import com.talreren.common.framework.mvvm.recycler_view.RBindingAdapterItem
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.GenderUtils
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.widget.NearEmptyLayout
import com.talreren.near.mine.BR
import com.talreren.near.mine.R
import com.talreren.near.mine.databinding.FragmentMyQaBinding
import com.talreren.near.mine.qa.edit.EditMyAnswerActivity
import com.talreren.near.splash.SplashActivity

class MyQAFragment : BaseBindingFragment<FragmentMyQaBinding>() {
    /**
     * Layout mode from the arguments: 0 gives a list with a background and a small top padding,
     * and any other value gives spaced items; it is set in initViews.
     */
    private var type = 0
    /**
     * Inset applied on the left, right and bottom of each item when type is not 0.
     */
    private val itemSpacing = dpToPx(15.5f)
    /**
     * One adapter is shared by both show methods and binds each row's entity to the BR.ENTITY
     * variable, so each setItems call replaces whatever the other method put there.
     */
    private val adapter = RBindingAdapter<MyQAShowEntity, AdapterItem>(BR.ENTITY)

    fun showAnswers(answers: ArrayList<MyQAAnswer>?) {
        // With no context the fragment is detached, so instead of drawing, the current activity
        // relaunches SplashActivity with clear-task flags and drops the existing task; if there is
        // no current activity either, nothing happens.
        val currActivity = context
        if (currActivity == null) {
            val activity = ActivityManager.instance.currentActivity
            activity?.apply {
                val intent = Intent(BaseApplication.getContext(), SplashActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            }
            return
        }
        // Null and empty lists both land here, and the secondary line is set only when the empty
        // layout is a NearEmptyLayout.
        if (CollectionUtils.isEmpty(answers)) {
            showEmptyView(R.drawable.A, getString(R.string.q0))
            val emptyLayout = emptyLayout
            if (emptyLayout is NearEmptyLayout) {
                emptyLayout.setSecondaryTextView(getString(R.string.p0))
            }
        } else {
            // Brings the list back in case an earlier call showed the empty view.
            restoreContentView()
            answers?.let {
                // One row per answer, in the same order; answer rows never get the divider flag.
                adapter.setItems(it.map {
                    val item = AdapterItem(context = context)
                    item.entity = MyQAShowEntity(it)
                    item
                })
            }
        }
    }

    fun showQuestions(questions: ArrayList<MyQAQuestion>?) {
        val currActivity = context
        if (currActivity == null) {
            val activity = ActivityManager.instance.currentActivity
            activity?.apply {
                val intent = Intent(BaseApplication.getContext(), SplashActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            }
            return
        }
        if (CollectionUtils.isEmpty(questions)) {
            showEmptyView(R.drawable.B, getString(R.string.v0))
            val emptyLayout = emptyLayout
            if (emptyLayout is NearEmptyLayout) {
                emptyLayout.setBackgroundResource(R.drawable.v)
                // The secondary text is formatted with a pronoun derived from the gender in the
                // cached basic profile.
                emptyLayout.setSecondaryTextView(getString(
                    R.string.u0,
                    GenderUtils.getPronoun(GenderUtils.getGenderIndex(MyBasicProfileCache.instance.gender)
                    )))
            }
        } else {
            restoreContentView()
            questions?.let {
                // lastIndex holds the size, so questions[lastIndex - 1] is the last element: with
                // three questions, the first two get a divider and the third does not. The check
                // uses equals, which MyQAQuestion does not override, so only that same object
                // counts as last.
                val lastIndex = CollectionUtils.sizeOf(questions)
                adapter.setItems(it.map {
                    val item = AdapterItem(context = context)
                    item.entity = MyQAShowEntity(it)
                    item.showDivider = it != questions[lastIndex - 1]
                    item
                })
            }
        }
    }

    override fun loadData() {
        // Registered in loadData. A tap opens the editor for the tapped row's entity, and only
        // question rows (showType 0) also send a statistics event that carries the question id.
        adapter.setOnItemClickListener(object : RBindingAdapter.OnItemClickListener<MyQAShowEntity, AdapterItem> {
            override fun onItemClick(item: AdapterItem?) {
                item?.entity?.let {
                    // 跳转到编辑页
                    EditMyAnswerActivity.start(context, it)
                    // 打点
                    if (it.showType == 0) {
                        UnifiedStatisticsReporter.instance
                            .withResourceKey("near_me_quizpage")
                            .withAccessPoint(4)
                            .withReportTypeTwo()
                            .withExtInt1(0)
                            .withExtInt2(it.myQAQuestion?.id)
                            .uploadNow()
                    }
                }
            }
        })
    }

    override fun getLayoutId(): Int =
        R.layout.H

    override fun initViews() {
        // Missing arguments fall back to type 0.
        type = arguments?.getInt(KEY_TYPE, 0) ?: 0
        mBinding.let {
            it.recyclerView.layoutManager =
                LinearLayoutManager(it.recyclerView.context, RecyclerView.VERTICAL, false)
            it.recyclerView.adapter = adapter
            if (type == 0) {
                it.recyclerView.setBackgroundResource(R.drawable.v)
                it.recyclerView.setPadding(0, dpToPx(4), 0, 0)
            } else {
                // Every item, including the first, gets the same side and bottom offsets and no
                // top offset.
                it.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        outRect.set(itemSpacing, 0, itemSpacing, itemSpacing)
                    }
                })
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData() {
    }

    companion object {
        private const val KEY_TYPE = "type"

        /**
         * Stores type in the arguments bundle so that initViews can read it back.
         */
        fun newInstance(type: Int): MyQAFragment {
            return MyQAFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_TYPE, type)
                }
            }
        }
    }

    /**
     * Row wrapper for the adapter; context is accepted but not kept, and showDivider is set only
     * for question rows.
     */
    class AdapterItem(context: Context?) : RBindingAdapterItem<MyQAShowEntity> {
        var entity: MyQAShowEntity? = null
        var showDivider: Boolean = false

        /**
         * The layout resource id doubles as the view type: answer entities (showType 1) use A0,
         * and everything else, including a null entity, uses C0.
         */
        override fun getItemViewType(): Int {
            return if (entity?.showType == 1) {
                R.layout.A0
            } else {
                R.layout.C0
            }
        }

        override fun getItemEntity(): MyQAShowEntity? {
            return entity
        }
    }
}
