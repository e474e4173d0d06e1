/*
 * Shows a dialog where the user picks reasons for blocking the user set by setUserId, then submits
 * them. On the first onResume, the configured reasons are pushed into the view model's
 * blackReasonLiveData. The observer in bindListeners resets tag states and loads the list through
 * updateReasons. That call fills both adapter.items and reasons with the same BlackReason objects,
 * so toggleReason and submit can read the flags the rows display. Each row is drawn in one of
 * three layouts chosen by getViewType. A click flips a check flag and rebinds that row, and submit
 * turns the checked reasons into ShieldInfo entries for the view model.
 */
package com.talreren.near.login.shield

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import com.talreren.annotation.BroadcastUtil
import com.talreren.base.util.ToastUtils
import com.talreren.common.application.BaseApplication
import com.talreren.common.binding.BindingAdapter
import com.talreren.common.binding.BindingListener
import com.talreren.common.databinding.BindingEmptyHolderBinding
import com.talreren.common.framework.network.api.Resource
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.DensityUtils
import com.talreren.common.utils.ext.dpToFloat
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.getFormattedString
import com.talreren.common.utils.ext.setCornerRadius
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.common.utils.ext.throttleClick
import com.talreren.common.widget.BaseMainDialogFragment
import com.talreren.common.widget.flow.FlowLayout
import com.talreren.near.login.R
import com.talreren.near.login.databinding.DialogShieldSbBinding
import com.talreren.near.login.databinding.ShieldItemEditBinding
import com.talreren.near.login.databinding.ShieldItemNormalBinding
import com.talreren.near.login.databinding.ShieldItemTagBinding
import com.talreren.near.login.entity.BlackReason
import com.talreren.near.login.entity.ShieldInfo
import com.talreren.near.login.manager.LoginConfigManager
import org.jetbrains.anko.textColorResource

class ShieldSBDialog : BaseMainDialogFragment() {

    /**
     * Assigned in initContentView; toggleReason and initView use it, so it must be set before
     * either runs.
     */
    lateinit var binding: DialogShieldSbBinding

    private val viewModel by viewModels<ShieldSBModel>()

    /**
     * Runs only after a successful submission result, once the dialog has been dismissed.
     */
    private var onSuccess: (() -> Unit)? = null

    /**
     * Holds the same objects as adapter.items, in the same order, so a row's adapter index is also
     * its index here.
     */
    private var reasons = mutableListOf<BlackReason>()

    private var userId = 0L

    private var shieldInfos = mutableListOf<ShieldInfo>()

    /**
     * Holds the trimmed text of the last edited input row; submit uses this single value for every
     * checked reason whose needAdd is true.
     */
    private var inputContent = ""

    /**
     * Passed unchanged to submitShieldReasons; stays 1 unless setShieldType is called.
     */
    private var shieldType = 1

    /**
     * Stops later resumes of this instance from republishing the list and wiping the user's
     * selections.
     */
    private var reasonsPublished = false

    private val listener = object : BindingListener {
        // Maps the codes returned by getViewType to row layouts; code 0, or any unknown code, gets
        // an empty holder.
        override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding {
            return when (viewType) {
                1 -> ShieldItemNormalBinding.inflate(
                    parent.context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE
                    ) as LayoutInflater, parent, false
                )

                2 -> ShieldItemTagBinding.inflate(
                    parent.context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE
                    ) as LayoutInflater, parent, false
                )

                3 -> ShieldItemEditBinding.inflate(
                    parent.context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE
                    ) as LayoutInflater, parent, false
                )

                else -> BindingEmptyHolderBinding.inflate(
                    parent.context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE
                    ) as LayoutInflater, parent, false
                )
            }

        }

        // Rows whose data is not a BlackReason are left unbound; index is the adapter position,
        // which toggleReason uses to look up reasons.
        override fun bind(binding: ViewBinding, data: Any, index: Int) {
            if (data is BlackReason) {
                when (binding) {
                    is ShieldItemNormalBinding -> {
                        binding.titleText.text = data.desc
                        binding.check.setBackgroundResource(if (data.check) R.drawable.shield_check_selected else R.drawable.shield_check_normal)
                        binding.container.throttleClick {
                            toggleReason(index)
                        }
                    }

                    is ShieldItemTagBinding -> {
                        binding.subtitleText.text = data.desc
                        binding.check.setBackgroundResource(if (data.check) R.drawable.shield_check_selected else R.drawable.shield_check_normal)
                        binding.container.throttleClick {
                            toggleReason(index)
                        }
                        // The tag chips show only while the reason itself is checked.
                        binding.tagLayout.isVisible = data.check
                        // Recycled rows keep their old chips, so the chips are cleared before
                        // being rebuilt from tagList.
                        binding.tagLayout.removeAllViews()
                        data.tagList?.forEachIndexed { tagIndex, tag ->
                            val textView = TextView(binding.root.context).apply {
                                text = tag.tag
                                textSize = 14f
                                gravity = android.view.Gravity.CENTER
                                textColorResource = R.color.shield_tag_text
                                setPadding(12.dpToPx(), 0, 12.dpToPx(), 0)
                                setBackgroundResource(
                                    if (tag.check) R.drawable.shield_tag_selected else R.drawable.shield_tag_normal
                                )
                                throttleClick {
                                    // Passes the chip position as tagStatus, so only that tag's
                                    // flag flips and the reason's own check stays as it is.
                                    toggleReason(index, tagIndex)
                                }
                            }
                            // Each chip is 36dp tall and as wide as its text, with 8dp gaps inside
                            // the FlowLayout.
                            val layoutParams = FlowLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                36.dpToPx()
                            ).apply {
                                verticalSpacing = 8.dpToPx()
                                horizontalSpacing = 8.dpToPx()
                            }
                            binding.tagLayout.addView(textView, layoutParams)
                        }
                    }

                    is ShieldItemEditBinding -> {
                        binding.actionText.text = data.desc
                        binding.check.setBackgroundResource(if (data.check) R.drawable.shield_check_selected else R.drawable.shield_check_normal)
                        binding.footerLayout.throttleClick {
                            toggleReason(index)
                        }
                        // The text box shows only while this reason is checked.
                        binding.container.isVisible = data.check
                        (binding.inputArea.tag as? TextWatcher)?.let { binding.inputArea.removeTextChangedListener(it) }
                        binding.inputArea.addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int,
                            ) {

                            }

                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int,
                            ) {

                            }

                            // The counter shows the untrimmed length, while inputContent stores
                            // trimmed text; typing "  hi " shows "5/200" and stores "hi".
                            override fun afterTextChanged(s: Editable?) {
                                binding.titleText.text =
                                    s.toString().length.toString() + "/" + maxLength
                                inputContent = s?.trim().toString()
                            }

                        }.also { binding.inputArea.tag = it })
                    }
                }
            }
        }

        // 1: plain reason, 2: reason with tags, 3: reason with free text input
        override fun getViewType(data: Any): Int {
            // needAdd is checked first, so a reason with needAdd true and tags still gets the
            // input row (3).
            if (data is BlackReason) {
                return if (data.needAdd == true) {
                    3
                } else if (!data.tagList.isNullOrEmpty()) {
                    2
                } else {
                    1
                }
            }
            return 0
        }
    }

    private val adapter = BindingAdapter(listener)

    /**
     * With the default -1, the reason's own check flips; otherwise tagStatus indexes tagList, so
     * toggleReason(2, 1) flips only the second tag of the third reason.
     */
    fun toggleReason(index: Int, tagStatus: Int = -1) {
        if (tagStatus == -1) {
            reasons[index].check = !reasons[index].check
        } else {
            reasons[index].tagList?.get(tagStatus)?.check =
                !(reasons[index].tagList?.get(tagStatus)?.check ?: true)
        }
        // Writes the same object back into adapter.items, keeping both lists in step.
        adapter.items.set(index, reasons[index])
        // contentLayout shows only while at least one reason is checked; checked tags alone do not
        // count.
        if (hasCheckedReason()) {
            binding.contentLayout.setVisible()
        } else {
            binding.contentLayout.setGone()
        }
        // Rebinding the row updates its check icon and shows or hides its tags or text box.
        adapter.notifyItemChanged(index)
    }

    /**
     * Looks only at each reason's own check flag, not at tag flags.
     */
    private fun hasCheckedReason(): Boolean {
        reasons.forEach {
            if (it.check) return true
        }
        return false
    }

    override fun initContentView(contentView: View) {
        binding = DialogShieldSbBinding.bind(contentView)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_shield_sb
    }

    override fun initView() {
        // Back press and outside taps do not close the dialog; only the close icon, the title view
        // or a successful submit do.
        isCancelable = false
        binding.listView.adapter = adapter
        binding.listView.layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }
        // With no animator, notifyItemChanged redraws the row in place without a change animation.
        binding.listView.itemAnimator = null
    }

    override fun onResume() {
        super.onResume()
        // The first resume publishes the configured reasons. The observer then resets tag states and
        // reloads the list.
        if (!reasonsPublished) {
            reasonsPublished = true
            viewModel.blackReasonLiveData.value = Resource.success(
                BlackReasonList(LoginConfigManager.getInstance().staticResources2.blackReasonList)
            )
        }
        binding.buttonBar.setCornerRadius(28.dpToFloat())
        // Sends the page-view report (access point 1) with the user id on every resume, not just
        // the first.
        UnifiedStatisticsReporter.create().withResourceKey("near_common_blockpoppage")
            .withAccessPoint(1).withReportTypeOne().withExtString1(userId.toString()).uploadNow()
    }

    override fun getDialogWidth(): Int {
        // The dialog is the screen width minus 50dp, leaving margin on both sides.
        return DensityUtils.getScreenWidthPx(context) - 50.dpToPx()
    }

    override fun initData() {
        // The close icon and the title view both dismiss; their click reports differ only in
        // extInt2 (1 or 2).
        binding.closeIcon.throttleClick {
            dismiss()
            UnifiedStatisticsReporter.create().withResourceKey("near_common_blockpoppage")
                .withAccessPoint(2).withReportTypeTwo().withExtInt2(1)
                .withExtString1(userId.toString()).uploadNow()
        }
        binding.titleView.throttleClick {
            dismiss()
            UnifiedStatisticsReporter.create().withResourceKey("near_common_blockpoppage")
                .withAccessPoint(2).withReportTypeTwo().withExtInt2(2)
                .withExtString1(userId.toString()).uploadNow()
        }
        // The message view acts as the submit button.
        binding.messageView.throttleClick {
            submit()
        }
    }

    /**
     * Rebuilds shieldInfos from scratch each time; the first checked reason that fails its check
     * shows a toast and returns before anything is sent.
     */
    private fun submit() {
        shieldInfos.clear()
        reasons.forEach {
            // A plain reason is sent when needAdd is not true and it has no tags.
            if (it.check && it.needAdd != true && it.tagList.isNullOrEmpty()) {
                shieldInfos.add(ShieldInfo(it.index, "", it.desc))
            } else if (it.check && it.needAdd == true) {
                // A checked input reason with blank trimmed text stops the whole submit and names
                // that reason in the toast.
                if (inputContent.isEmpty()) {
                    ToastUtils.showToastText(context, getFormattedString(R.string.shield_input_empty_tip, it.desc.orEmpty()))
                    return
                } else {
                    shieldInfos.add(ShieldInfo(it.index, inputContent, it.desc))
                }
            } else if (it.check && (it.tagList?.size ?: 0) > 0) {
                // Checked tag texts are joined with commas; if tags "a", "b" and "c" have "a" and
                // "c" checked, the content is "a,c".
                val builder = StringBuilder()
                it.tagList?.forEach { tag ->
                    if (tag.check) {
                        if (builder.isNotEmpty()) {
                            builder.append(",")
                        }
                        builder.append(tag.tag ?: "")
                    }
                }
                // A checked tag reason with no checked tags stops the submit.
                if (builder.isEmpty()) {
                    ToastUtils.showToastText(context, getFormattedString(R.string.shield_tag_empty_tip, it.desc.orEmpty()))
                    return
                } else {
                    shieldInfos.add(ShieldInfo(it.index, builder.toString(), it.desc))
                }
            }
        }
        // Covers the case where no reason was checked at all.
        if (shieldInfos.isEmpty()) {
            ToastUtils.showToastRes(context, R.string.shield_reason_empty_tip)
            return
        }
        viewModel.submitShieldReasons(userId, shieldInfos, shieldType)
        // The submit report (extInt2 3, with the reasons as JSON) is sent as soon as the request
        // is made, before any result arrives.
        UnifiedStatisticsReporter.create().withResourceKey("near_common_blockpoppage")
            .withAccessPoint(2).withReportTypeTwo().withExtInt2(3)
            .withExtString1(userId.toString()).withExtString2(Gson().toJson(shieldInfos)).uploadNow()
    }

    /**
     * Replaces the contents of both the adapter list and reasons with the same elements, and
     * returns this for chaining.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateReasons(list: List<BlackReason>): ShieldSBDialog {
        adapter.items.clear()
        adapter.items.addAll(list)
        adapter.notifyDataSetChanged()
        this.reasons.clear()
        this.reasons.addAll(list)
        return this
    }

    fun setUserId(userId: Long): ShieldSBDialog {
        this.userId = userId
        return this
    }

    fun setOnSuccess(onSuccess: (() -> Unit)?): ShieldSBDialog {
        this.onSuccess = onSuccess
        return this
    }

    fun setShieldType(shieldType: Int): ShieldSBDialog {
        this.shieldType = shieldType
        return this
    }

    override fun bindListeners() {
        // A success with a non-empty list resets tag flags and then loads the list; an error, or a
        // success with an empty or missing list, closes the dialog once loading has ended.
        viewModel.blackReasonLiveData.observe(this) {
            if (it.isSuccess() && !it.data?.blackReasonList.isNullOrEmpty()) {
                it.data?.blackReasonList?.forEach { reason -> reason.resetTagStates() }
                it.data?.blackReasonList?.let { list -> updateReasons(list) }
            } else if (!it.isLoading()) {
                dismiss()
            }
        }
        viewModel.shieldResultLiveData.observe(this) {
            // Only a success is handled here: it broadcasts a refresh of the message list, shows a
            // toast, dismisses the dialog, then calls onSuccess. Other states leave the dialog
            // open.
            if (it.isSuccess()) {
                BroadcastUtil.sendBroadcastsWithoutExtras(
                    BaseApplication.getContext(), "refresh_message_list_page"
                )
                ToastUtils.showToastRes(context, R.string.shield_success_tip)
                dismiss()
                onSuccess?.invoke()
            }
        }
    }

    companion object {
        /**
         * Used only as the denominator of the character counter text.
         */
        private const val maxLength = 200
    }
}
