/*
 * Lets the user choose a limited set of daily labels and returns the chosen list to the caller.
 * The edit map from the intent is passed to the view model to load label data. On success, the
 * chosen labels are shown in a LabelLayout with delete buttons, and each recommended group becomes
 * a tab whose BubblePicker is built inside the titleBar container. Bubble selection, deletion and
 * server delete results all feed back through addSelectedLabel and removeLabel, which keep
 * remainingCount, the adapter list and the picker's maximum in step. The picker is released in
 * onPause and rebuilt in onResume for the selected tab.
 */
package com.talreren.near.mine.my_daily

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.talreren.annotation.BroadcastUtil
import com.talreren.base.mvvm.activity.BaseTitleBindingActivity
import com.talreren.base.util.DensityUtils
import com.talreren.base.util.LoadingManager
import com.talreren.base.util.ViewsUtil
import com.talreren.business.compat.MapWrapper
import com.talreren.business.widget.label_layout.LabelAdapter
import com.talreren.business.widget.label_layout.LabelHolder
import com.talreren.business.widget.label_layout.LabelLayout
import com.talreren.common.framework.network.api.Status
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.ZAUIDialogUtil
import com.talreren.common.widget.bubblepicker.BubblePickerListener
import com.talreren.common.widget.bubblepicker.adapter.BubblePickerAdapter
import com.talreren.common.widget.bubblepicker.model.PickerItem
import com.talreren.common.widget.bubblepicker.model.TextAppearance
import com.talreren.common.widget.bubblepicker.rendering.BubblePicker
import com.talreren.near.mine.R
import com.talreren.near.mine.databinding.ActivityMyDailyLabelEditBinding
import com.talreren.near.mine.databinding.FragmentDailyLabelBinding
import com.talreren.near.mine.databinding.TabItemDailyLabelBinding
import com.talreren.near.mine.my_daily.entity.DailyEditContentEntity
import com.talreren.near.mine.my_daily.entity.Label
import com.talreren.near.mine.my_daily.entity.MyDailyLabelEntity
import com.talreren.near.mine.my_daily.entity.UserLabel
import com.talreren.near.mine.my_daily.viewmodel.MyDailyLabelViewModel

@Route(path = "/module_mine/MyDailyLabelEditActivity")
class MyDailyLabelEditActivity : BaseTitleBindingActivity<ActivityMyDailyLabelEditBinding>() {
    /**
     * Replaced on every updateView; its dataList is the list of chosen labels that the save button
     * returns.
     */
    private var labelAdapter: LabelAdapter<UserLabel>? = null
    /**
     * Picker for the currently shown group, or null while it is paused or being rebuilt;
     * removeLabel and the bubble callbacks go through it.
     */
    private var bubblePicker: BubblePicker? = null
    
    private val viewModel: MyDailyLabelViewModel by lazy {
        MyDailyLabelViewModel()
    }
    /**
     * Free label slots. Both counters start at 10 until a successful load overwrites them from
     * labelEntity.limit.
     */
    private var remainingCount = 10
    private var totalCount = 10
    /**
     * Keyed by labelCode and holding labels that already have daily content; it is assigned only
     * in initViewData, so handleLabelClick and removeLabel depend on that having run.
     */
    private lateinit var editDailyContentHashMap: LinkedHashMap<Int, DailyEditContentEntity>

    /**
     * Mirrors the tab's selection onto its custom view's selected state, so the inflated tab item
     * can reflect it.
     */
    private class TabSelectedListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            tab.customView?.isSelected = true
        }
        override fun onTabUnselected(tab: TabLayout.Tab) {
            tab.customView?.isSelected = false
        }
        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    /**
     * Wraps the labels in a new ArrayList, so adding and removing chosen labels changes only the
     * adapter's own list, not the entity's list.
     */
    private inner class LabelLayoutAdapter(
        labels: List<UserLabel>,
        private val activity: MyDailyLabelEditActivity
    ) : LabelAdapter<UserLabel>() {

        init {
            dataList = ArrayList(labels)
        }

        override fun getItemLayoutRes(): Int = R.layout.tab_item_daily_label
        
        /**
         * Every chosen label shows the delete icon and its word; tapping the icon goes through
         * handleLabelClick, which decides whether confirmation or a server call is needed.
         */
        override fun onBindItem(holder: LabelHolder, item: UserLabel, position: Int) {
            val label = item.labelName
            holder.setViewsVisibility(R.id.deleteImg, View.VISIBLE)
            holder.setViewsVisibility(R.id.deleteWord, View.VISIBLE) // the remove image's word
            holder.setImageResource(R.id.deleteImg, R.drawable.ic_delete_label)
            holder.setText(R.id.tv_label, label)
            holder.setOnClickListener(R.id.deleteImg) {
                activity.handleLabelClick(item)
            }
        }
    }

    /**
     * Maps a picker bubble back to the UserLabel in this group whose labelName equals the bubble
     * title; the first match wins.
     */
    private inner class LabelBubbleListener(
        private val label: Label,
        private val activity: MyDailyLabelEditActivity
    ) : BubblePickerListener {
        override fun onBubbleSelected(item: PickerItem) {
            // A bubble with no matching label in the group is ignored, so counters stay unchanged.
            val userLabel = label.subs.firstOrNull { it.labelName == item.title } ?: return
            activity.addSelectedLabel(userLabel)
        }

        override fun onBubbleDeselected(item: PickerItem) {
            var selectedUserLabel: UserLabel? = null
            
            for (userLabel in label.subs) {
                if (userLabel.labelName == item.title) {
                    selectedUserLabel = userLabel
                    break
                }
            }
            
            // Deselecting a bubble removes the label locally with no broadcast, because no saved
            // content is involved.
            selectedUserLabel?.let { userLabel ->
                activity.removeLabel(userLabel, false)
            }
        }
    }

    /**
     * Picks one of three texts from remainingCount. For example, with totalCount 10: remaining 0
     * shows the full message, remaining 10 shows the empty message and disables save, and
     * remaining 3 shows the progress text with 7 chosen and 3 left.
     */
    private fun updateCountText(binding: ActivityMyDailyLabelEditBinding) {
        val count = remainingCount
        when {
            count == 0 -> {
                binding.tvDailyTips.text = getString(R.string.daily_label_count_full, totalCount)
                binding.tvAction.setEnabled(true)  // 保存按钮可点击
            }
            count == totalCount -> {
                binding.tvDailyTips.text = getString(R.string.daily_label_count_empty, totalCount)
                binding.tvAction.setEnabled(false)
            }
            else -> {
                val text = getString(R.string.daily_label_count_progress, totalCount - count, count)
                val spannable = SpannableString(text).apply {
                    // Colors one character placed four characters before the end of the formatted
                    // text, so the highlight depends on the exact wording of
                    // daily_label_count_progress.
                    val startIndex = length - 4
                    val endIndex = startIndex + 1
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(this@MyDailyLabelEditActivity, R.color.label_count_highlight)),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                binding.tvDailyTips.setText(spannable, TextView.BufferType.SPANNABLE)
                binding.tvAction.setEnabled(true)
            }
        }
    }

    /**
     * Marking the label selected lets a rebuilt picker show it as selected, because getItem reads
     * isSelected. The cap on picks is enforced only through the picker's max selected count.
     */
    private fun addSelectedLabel(userLabel: UserLabel) {
        userLabel.isSelected = true
        labelAdapter?.let { adapter ->
            adapter.dataList.add(userLabel)
            adapter.notifyDataChanged()
        }
        remainingCount--
        updateCountText(mBinding)
    }

    /**
     * Labels with entries in editDailyContentHashMap need extra handling. Content already saved to
     * the server is deleted through the view model, and the local removal then happens when
     * deleteResultLiveData reports success. Unsaved content is removed locally with a broadcast.
     */
    private fun handleLabelClick(userLabel: UserLabel) {
        if (editDailyContentHashMap.containsKey(userLabel.labelCode)) {
            val contentType = editDailyContentHashMap[userLabel.labelCode]!!.contentType
            val hasSavedToServer = editDailyContentHashMap[userLabel.labelCode]!!.hasSavedToServer
            if (contentType == 0) {
                if (hasSavedToServer) {
                    viewModel.deleteLabel(userLabel)
                } else {
                    removeLabel(userLabel, true)
                }
            } else {
                // Content type 1 and 2 choose their own warning text, and any other nonzero type
                // uses the default tip.
                val content = when (contentType) {
                    1 -> getString(R.string.delete_daily_label_video_tip)
                    2 -> getString(R.string.delete_daily_label_photo_tip)
                    else -> getString(R.string.delete_daily_label_default_tip)
                }
                ZAUIDialogUtil.create(getActivity())
                    .setTitle(R.string.delete_daily_label_title)
                    .setContent(content)
                    .setConfirmText(R.string.dialog_positive_text)
                    .setConfirmListener { dialog, which ->
                        if (hasSavedToServer) viewModel.deleteLabel(userLabel) else removeLabel(userLabel, true)
                        // The confirm path is reported with ExtInt2 1, and the cancel path below
                        // with ExtInt2 2.
                        UnifiedStatisticsReporter.getInstance()
                            .withResourceKey("near_me_addtagcomfirmpage")
                            .withAccessPoint(2)
                            .withReportTypeTwo()
                            .withExtInt1(0)
                            .withExtInt2(1)
                            .uploadNow()
                        dialog.dismiss()
                    }
                    .setCancelListener { dialog, which ->
                        dialog.dismiss()
                        UnifiedStatisticsReporter.getInstance()
                            .withResourceKey("near_me_addtagcomfirmpage")
                            .withAccessPoint(2)
                            .withReportTypeTwo()
                            .withExtInt1(0)
                            .withExtInt2(2)
                            .uploadNow()
                    }.setCancelable(false)
                    .show()
                // Reported when the dialog is shown, before the user answers.
                UnifiedStatisticsReporter.getInstance()
                    .withResourceKey("near_me_addtagcomfirmpage")
                    .withAccessPoint(1)
                    .withReportTypeOne()
                    .withExtInt1(0)
                    .uploadNow()
            }
        } else {
            // A label without saved daily content is removed only locally, with no broadcast.
            removeLabel(userLabel, false)
        }
    }

    /**
     * First clears the selection in the view model, then removes the label from the chosen list,
     * then syncs the picker, and finally, when sendBroadcast is set, drops the content entry and
     * broadcasts the deleted code.
     */
    private fun removeLabel(userLabel: UserLabel, sendBroadcast: Boolean) {
        viewModel.deselectLabel(userLabel.labelCode)
        
        labelAdapter?.let { adapter ->
            val dataList = adapter.dataList
            val index = dataList.indexOfFirst { it.labelCode == userLabel.labelCode }
            if (index >= 0) {
                adapter.dataList.removeAt(index)
                adapter.notifyDataChanged()
            }
            // The slot is freed whenever the adapter exists, even if the label was not found in
            // its list.
            remainingCount++
            updateCountText(mBinding)
        }

        viewModel.labelsLiveData.value?.data?.labels?.let { labels ->
            if (labels.isNotEmpty()) {
                // Only the group in the selected tab has a live picker, so only its labels can be
                // deselected directly.
                val tabPosition = mBinding.tvLabelRecommendTabLayout.selectedTabPosition
                val matchingLabel = labels[tabPosition].subs.firstOrNull { tabLabel ->
                    tabLabel.labelName == userLabel.labelName
                }
                
                if (matchingLabel != null) {
                    bubblePicker?.deselectItem(matchingLabel.labelName)
                } else {
                    // A label from another group was not counted in this picker's maximum, so the
                    // freed slot is added to it. For example, a maximum of 3 becomes 4.
                    bubblePicker?.setMaxSelectedCount((bubblePicker?.maxSelectedCount ?: 0) + 1)
                }
            }
        }

        if (sendBroadcast) {
            editDailyContentHashMap.remove(userLabel.labelCode)
            BroadcastUtil.sendBroadcasts(
                this,
                bundleOf("daily_label_code" to userLabel.labelCode),
                "delete_daily_successfully"
            )
        }
    }

    /**
     * Inflates the custom tab view without attaching it, because TabLayout attaches it through
     * setCustomView.
     */
    private fun addLabelTab(label: Label, isSelected: Boolean) {
        val tabBinding = TabItemDailyLabelBinding.inflate(
            LayoutInflater.from(this),
            mBinding.tvLabelRecommendTabLayout,
            false
        )
        
        tabBinding.setText(label.labelName)
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        tabBinding.root.layoutParams = params
        
        val tab = mBinding.tvLabelRecommendTabLayout.newTab().setCustomView(tabBinding.root)
        // A throttled click on a tab that is not already selected rebuilds the picker for its
        // group and reports the group name.
        ViewsUtil.setOnThrottledClickListener(tab.view) {
            if (!tab.isSelected) {
                showBubblePicker(label)
                UnifiedStatisticsReporter.getInstance()
                    .withResourceKey("near_me_addtagpage")
                    .withAccessPoint(3)
                    .withReportTypeTwo()
                    .withExtInt1(0)
                    .withExtString1(label.labelName)
                    .uploadNow()
            }
        }
        
        // The randomly chosen initial group gets its picker built right away, without a click.
        if (isSelected) {
            showBubblePicker(label)
            tab.select()
        }
        
        mBinding.tvLabelRecommendTabLayout.addTab(tab, false)
    }

    /**
     * The raw alignItems value 0 is what triggers the WrongConstant lint warning that is
     * suppressed here.
     */
    @SuppressLint("WrongConstant")
    private fun updateLabelLayout(labelLayout: LabelLayout, data: List<UserLabel>) {
        labelLayout.alignItems = 0
        labelAdapter = LabelLayoutAdapter(data, this)
        labelLayout.setAdapter(labelAdapter)
    }

    private fun showBubblePicker(label: Label) {
        val container = mBinding.titleBar
        // A HorizontalScrollView as the first child means a previous picker layout is present, so
        // its picker is released before the views are cleared.
        if (container.childCount > 0 && container.getChildAt(0) is HorizontalScrollView) {
            container.findViewById<BubblePicker>(R.id.picker).release()
        }
        
        bubblePicker = null
        container.removeAllViews()
        
        val fragmentBinding = FragmentDailyLabelBinding.inflate(
            container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            container,
            true
        )
        
        // Runs after layout so measuredWidth is known, then centres the tag layout. For example, a
        // width of 1800 on a 1080 screen gives a scroll offset of 360.
        fragmentBinding.scrollView.post {
            val width = DensityUtils.getScreenWidth(this)
            val offset = (fragmentBinding.mTagLayout.measuredWidth - width) / 2
            fragmentBinding.scrollView.scrollTo(offset, 0)
        }
        
        val typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        val picker = fragmentBinding.mPicker
        bubblePicker = picker
        
        // Bubbles already selected in this group hold slots that are counted in remainingCount, so
        // they are added back to the picker's maximum. For example, 4 remaining and 2 selected
        // give a maximum of 6, which allows 4 more picks.
        val selectedCount = label.subs.count { it.isSelected }
        
        picker.setAdapter(object : BubblePickerAdapter {
            // The item count is captured once, when the adapter is created.
            private val itemCount = label.subs.size

            override fun getItemCount(): Int = itemCount

            override fun getItem(position: Int): PickerItem {
                return PickerItem().apply {
                    val context = picker.context
                    title = label.subs[position].labelName
                    isSelected = label.subs[position].isSelected
                    textAppearance = TextAppearance(12f, typeface, Color.parseColor("#222833"))
                    selectedTextAppearance = TextAppearance(13f, typeface, Color.parseColor("#222833"))
                    backgroundImage = ContextCompat.getDrawable(context, R.drawable.bg_daily_label_bubble)
                    color = Color.parseColor("#EDEEEE")
                    showBorder = false
                }
            }
        })
        
        picker.setBubbleSize(35)
        picker.setMaxSelectedCount(remainingCount + selectedCount)
        picker.setCenterImmediately(true)
        picker.setListener(LabelBubbleListener(label, this))
    }

    /**
     * Counters must already be set from the response, because updateCountText and the picker
     * maximum read them.
     */
    private fun updateView(labelEntity: MyDailyLabelEntity) {
        findViewById<TextView>(R.id.tv_desc).text = labelEntity.desc
        updateCountText(mBinding)

        val labelLayout = mBinding.tvLabelEdit
        updateLabelLayout(labelLayout, labelEntity.userLabels)

        val labels = labelEntity.labels
        if (labels.size > 0) {
            val tabLayout = mBinding.tvLabelRecommendTabLayout
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE)
            tabLayout.addOnTabSelectedListener(TabSelectedListener())
            // One group index is chosen at random to be the tab that is initially selected and
            // shown.
            val random = (0 until labels.size).random()
            if (labels.isNotEmpty()) {
                val lastIndex = labels.size - 1
                for (i in 0..lastIndex) {
                    addLabelTab(labels[i], i == random)
                }
            }
        }
    }

    /**
     * Save returns the adapter's current list as "daily_label_list"; an empty list is sent if
     * there is no adapter or its list is not an ArrayList. The names are reported joined with
     * commas.
     */
    override fun bindListener() {
        ViewsUtil.setOnThrottledClickListener(mBinding.tvAction) {
            val userLabels = (labelAdapter?.dataList as? ArrayList<UserLabel>) ?: arrayListOf()
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("daily_label_list", userLabels)
            })
            UnifiedStatisticsReporter.getInstance()
                .withResourceKey("near_me_addtagpage")
                .withAccessPoint(4)
                .withReportTypeTwo()
                .withExtInt1(0)
                .withExtString1(userLabels.joinToString(",") { it.labelName })
                .uploadNow()
            finish()
        }
    }

    /**
     * The exit report with access point 2 is sent on every finish, whether from save or back.
     */
    override fun finish() {
        UnifiedStatisticsReporter.getInstance()
            .withResourceKey("near_me_addtagpage")
            .withAccessPoint(2)
            .withReportTypeTwo()
            .withExtInt1(0)
            .uploadNow()
        super.finish()
    }

    /**
     * The title bar's left button goes through onBackPressed, so it returns RESULT_CANCELED.
     */
    override fun init() {
        baseTitleBar?.apply {
            setTitleBarBackgroundColor(R.color.title_bar_background)
            titleTv.paint.setFakeBoldText(true)
            setLeftListener {
                onBackPressed()
            }
        }
        setTitle(R.string.my_daily_label_edit_title)
    }

    override fun getBindingLayoutId(): Int = R.layout.activity_my_daily_label_edit

    /**
     * Without the MapWrapper extra, this returns before observing or loading anything, and
     * editDailyContentHashMap stays unassigned.
     */
    override fun initViewData() {
        intent.getSerializableExtra("edit_daily_content_hash_map") ?: return
        val serializableExtra = intent.getSerializableExtra("edit_daily_content_hash_map")!!
        editDailyContentHashMap = (serializableExtra as MapWrapper).map as LinkedHashMap<Int, DailyEditContentEntity>
        // Observers are registered before getLabelsData is called, so the loading and success
        // states reach the screen.
        viewModel.labelsLiveData.observe(this, Observer { response ->
            when (response.status) {
                Status.LOADING -> LoadingManager.showLoading(this)
                Status.SUCCESS -> {
                    LoadingManager.dismissLoading(this)
                    response.data?.let { labelEntity ->
                        totalCount = labelEntity.limit
                        // The counters come from the server limit; for example, a limit of 10 with
                        // 3 existing labels leaves 7 free.
                        remainingCount = labelEntity.limit - labelEntity.userLabels.size
                        updateView(labelEntity)
                    }
                }
                else -> LoadingManager.dismissLoading(this)
            }
        })
        
        // A successful server delete carries back its label, which is then removed locally and
        // broadcast just like an unsaved deletion.
        viewModel.deleteResultLiveData.observe(this, Observer { resource ->
            when {
                resource.isLoading() -> LoadingManager.showLoading(this)
                resource.isSuccess() -> {
                    LoadingManager.dismissLoading(this)
                    resource.data?.let { deleteResult ->
                        removeLabel(deleteResult.userLabel, true)
                    }
                }
                else -> LoadingManager.dismissLoading(this)
            }
        })
        
        viewModel.getLabelsData(editDailyContentHashMap)
        UnifiedStatisticsReporter.getInstance()
            .withResourceKey("near_me_addtagpage")
            .withAccessPoint(1)
            .withReportTypeOne()
            .withExtInt1(0)
            .uploadNow()
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onPause() {
        super.onPause()
        // The picker is released and its views dropped while paused, then rebuilt in onResume.
        bubblePicker?.release()
        bubblePicker = null
        mBinding.titleBar.removeAllViews()
    }

    override fun onResume() {
        super.onResume()
        mBinding.titleBar.removeAllViews()
        viewModel.labelsLiveData.value?.data?.labels?.let { labels ->
            val tabPosition = mBinding.tvLabelRecommendTabLayout.selectedTabPosition
            // no tab is selected when there are no label groups
            if (tabPosition in labels.indices) {
                val label = labels[tabPosition]
                // The picker is rebuilt 300 ms later for the selected group. Until a response with
                // data is held, nothing is rebuilt here, and the tab setup in updateView builds
                // the picker instead.
                mBinding.titleBar.postDelayed({
                    showBubblePicker(label)
                }, 300)
            }
        }
    }
}
