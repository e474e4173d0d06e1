/*
 * Shows a profile-field chooser that is either a wheel picker or a scrollable list of dictionary
 * options, depending on pickerType. The caller must call setData first, because initData only
 * reads the stored fields to build the chosen mode, set the title and report a page event.
 * loadData attaches the confirm and reset buttons. Every choice goes back through onResult as
 * keys, labels and a flag that is true for a pick or confirm and false for a reset. A profileType
 * of 0 builds no chooser and instead restarts the app at SplashActivity.
 */
package com.talreren.near.mine.personal_info.dialog

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.autotrack.manual.EventReporter
import com.talreren.base.mvvm.fragment.BaseBindingFragment
import com.talreren.base.util.ViewsUtil
import com.talreren.business.profile.IProfileDialogContentFragment
import com.talreren.business.router.PagePathConstants
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.widget.picker_view.DictionaryBean
import com.talreren.common.widget.picker_view.DictionaryUtil
import com.talreren.near.login.widget.No3dChoicePickerView
import com.talreren.near.mine.R
import com.talreren.near.mine.databinding.FragmentProfileChoseListBinding
import com.talreren.near.splash.SplashActivity

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColorResource

/**
 * Registered with the router under this path, so the fragment is found by path and then configured
 * through the IProfileDialogContentFragment setData call.
 */
@Route(path = PagePathConstants.MINE_PROFILE_DIALOG_CONTENT_FRAGMENT)
class ProfileDialogContentFragment : BaseBindingFragment<FragmentProfileChoseListBinding>(), IProfileDialogContentFragment {

    /**
     * 0 is wheel 1, 1 is wheel 2 or the city wheel, 2 is birthday (built only when profileType is
     * 2), and 4 is the dictionary list; any other value leaves the layout untouched.
     */
    private var pickerType = 0
    /**
     * Also chooses the wheel type and dictionary name and is sent with each event; 0 triggers the
     * app restart in initData.
     */
    private var profileType = 0
    private var initialValues: ArrayList<String>? = null
    private var source = 0
    private var showConfirm = false
    /**
     * Arguments are the selected keys, the matching labels (null for birthday) and true for a pick
     * or confirm, false for a reset.
     */
    private var onResult: ((List<String>?, List<String>?, Boolean) -> Unit)? = null
    private var dictionaryItems: List<DictionaryBean>? = null
    /**
     * Holds the key strings that start highlighted in list mode; set only when initialValues is
     * non-empty.
     */
    private var initialSelected: ArrayList<String>? = null
    /**
     * The highlighted option row, kept so the next tap can restore its normal colours.
     */
    private var selectedView: TextView? = null
    private var curTitle = ""
    private var reportEvent = true

    // 固定值返回字段
    private var selectedKeys: MutableList<String>? = mutableListOf()
    /**
     * Both lists stay the same objects for the fragment's life; they are handed to onResult and
     * are later cleared and refilled by taps and reset.
     */
    private var selectedLabels: MutableList<String>? = mutableListOf()

    override fun getLayoutId(): Int = R.layout.fragment_profile_chose_list

    /**
     * Only stores values, so it must run before initData, which reads them.
     */
    override fun setData(
        pickerType: Int,
        profileType: Int,
        initialValues: ArrayList<String>?,
        source: Int,
        showConfirm: Boolean,
        curTitleValue: String,
        reportEvent: Boolean,
        onResult: ((List<String>?, List<String>?, Boolean) -> Unit)?
    ) {
        this.pickerType = pickerType
        this.profileType = profileType
        this.initialValues = initialValues
        this.source = source
        this.showConfirm = showConfirm
        this.curTitle = curTitleValue
        this.onResult = onResult
        this.reportEvent = reportEvent
    }

    override fun initViews() {}

    override fun initData() {
        // With no profile type, the splash screen starts as a new, cleared task and the host
        // activity finishes; no title, view setup or event happens in this case.
        if (profileType == 0) {
            this.activity?.let { activity ->
                val intent = Intent(activity, SplashActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
            }
            this.activity?.finish()
        } else {
            // Every non-zero profileType gets the title, whatever the picker mode.
            requireView().findViewById<TextView>(R.id.f4).text = curTitle
            when (pickerType) {
                0 -> {
                    // Wheel-1 mode: the wheel type comes from getPickerWheelType (profileType 16
                    // gives 1), and the first initial value, if any, preselects wheel 1.
                    requireView().findViewById<No3dChoicePickerView>(R.id.B5).apply {
                        applyStyle()
                        setChoiceType(getPickerWheelType(profileType))// 给允许选的wheel赋值
                        setLineConnect(true)
                        initialValues?.getOrNull(0)?.let {
                            this.setWheelView1Item(it)
                        }
                    }

                    // Wheel modes show the wheel and the O3 confirm button and hide the option
                    // list.
                    requireView().findViewById<No3dChoicePickerView>(R.id.B5).visibility = View.VISIBLE
                    // 固定值不需要
                    requireView().findViewById<ScrollView>(R.id.O)?.visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.O3).visibility = View.VISIBLE
                }
                1 -> {
                    // Same as mode 0 but preselects wheel 2; profileType 1 or 15 maps to type 14,
                    // which onConfirmClick reads as a city.
                    requireView().findViewById<No3dChoicePickerView>(R.id.B5).apply {
                        applyStyle()
                        setChoiceType(getPickerWheelType(profileType))// 给允许选的wheel赋值
                        setLineConnect(true)
                        initialValues?.getOrNull(0)?.let {
                            setWheel2Item(it)
                        }
                    }
                    requireView().findViewById<No3dChoicePickerView>(R.id.B5).visibility = View.VISIBLE
                    // 固定值不需要
                    requireView().findViewById<ScrollView>(R.id.O)?.visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.O3).visibility = View.VISIBLE
                }
                2 -> {
                    // Type 13 matches getPickerWheelType(2); for any other profileType this mode
                    // leaves every view as laid out.
                    if (profileType == 2) {
                        requireView().findViewById<No3dChoicePickerView>(R.id.B5).apply {
                            applyStyle()
                            setChoiceType(13)// 给允许选的wheel赋值
                            setLineConnect(true)
                            initialValues?.getOrNull(0)?.let {
                                setBirthdayItem(it)
                            }
                        }

                        requireView().findViewById<No3dChoicePickerView>(R.id.B5).visibility = View.VISIBLE
                        // 固定值不需要
                        requireView().findViewById<ScrollView>(R.id.O)?.visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.O3).visibility = View.VISIBLE
                    }
                }
                4 -> {
                    // An unmapped profileType gives an empty dictionary name.
                    dictionaryItems = DictionaryUtil.getDictionaryBeans(getDictionaryType(profileType), 1)
                    try {
                        // An empty initialValues is skipped, so nothing starts highlighted.
                        if (initialValues != null && initialValues!!.size > 0) {
                            initialSelected = initialValues
                        }
                    } catch (throwable: Exception) {
                        throwable.printStackTrace()
                    }
                    // Clearing first keeps a repeated initData from doubling the rows; each option
                    // row follows a 12dp spacer.
                    requireView().findViewById<LinearLayout>(R.id.N).removeAllViews()
                    dictionaryItems?.forEach {
                        requireView().findViewById<LinearLayout>(R.id.N).addView(createSpacer())
                        requireView().findViewById<LinearLayout>(R.id.N).addView(createOptionView(
                            it,
                            initialSelected?.contains(it.key.toString()) == true && it.key != -1
                        ))
                    }

                    // List mode hides the confirm button, because tapping an option already
                    // reports the choice.
                    requireView().findViewById<No3dChoicePickerView>(R.id.B5).visibility = View.GONE
                    requireView().findViewById<ScrollView>(R.id.O)?.visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.O3).visibility = View.GONE
                }
            }

            // L3, which loadData binds to reset, shows only when showConfirm is set.
            requireView().findViewById<TextView>(R.id.L3).visibility = if (showConfirm) View.VISIBLE else View.GONE
            // 打点
            if (reportEvent) {
                // Source 1 reports with ext1 = 1 through EventReporter; any other source reports
                // through the unified reporter at access point 9.
                if (source == 1) {
                    // 快速标注
                    EventReporter.create()
                        .setActionTypeOne()
                        .setResourceKey("near_me_quikprofilepage")
                        .setExtInteger1(1)
                        .setExtInteger4(profileType)
                        .flush()
                } else {
                    UnifiedStatisticsReporter.obtain()
                        .withReportTypeOne()
                        .withResourceKey("near_me_editpage")
                        .withAccessPoint(9)
                        .withExtInt10(profileType)
                        .uploadNow()
                }
            }
        }
    }

    override fun loadData() {
        // Both buttons use throttled listeners, so rapid repeat taps do not fire several results.
        ViewsUtil.setOnThrottledClickListener(requireView().findViewById<TextView>(R.id.O3), ::onConfirmClick)
        ViewsUtil.setOnThrottledClickListener(requireView().findViewById<TextView>(R.id.L3), ::onResetClick)
    }

    /**
     * 重置
     */
    private fun onResetClick(v : View) {
        // Reset sends keys ["-1"] and labels [""] with flag false; the highlighted row is not
        // cleared.
        selectedKeys?.clear()
        selectedKeys?.add("-1")
        selectedLabels?.clear()
        selectedLabels?.add("")
        onResult?.invoke(selectedKeys, selectedLabels, false)
        // 打点
        if (reportEvent) {
            // Same resource key as the quick-profile page event, but ext1 = 2 and ext5 = 3 mark
            // the reset.
            EventReporter.create()
                .setActionTypeOne()
                .setResourceKey("near_me_quikprofilepage")
                .setExtInteger1(2)
                .setExtInteger4(profileType)
                .setExtInteger5(3)
                .flush()
        }
    }

    /**
     * 选择完确定回调
     */
    private fun onConfirmClick(v : View) {
        // Reads the wheel's current state at tap time; pickerType 4 sends nothing here, since its
        // confirm button is hidden.
        when (pickerType) {
            0 -> {
                onResult?.invoke(
                    arrayListOf(
                        requireView().findViewById<No3dChoicePickerView>(R.id.B5).wheelView1SelectKey.toString()
                    ),
                    arrayListOf(
                        requireView().findViewById<No3dChoicePickerView>(R.id.B5).wheelView1SelectValue
                    ),
                    true
                )
            }
            1 -> {
                // Types 1 and 15 use the city wheel (type 14), so the result comes from the city
                // code and name, not wheel 2.
                if (profileType != 1 && profileType != 15) {
                    onResult?.invoke(
                        arrayListOf(
                            requireView().findViewById<No3dChoicePickerView>(R.id.B5).wheelView2SelectKey.toString()
                        ),
                        arrayListOf(
                            requireView().findViewById<No3dChoicePickerView>(R.id.B5).wheelView2SelectValue
                        ),
                        true
                    )
                } else {
                    onResult?.invoke(
                        arrayListOf(
                            requireView().findViewById<No3dChoicePickerView>(R.id.B5).cityCode.toString()
                        ),
                        arrayListOf(
                            requireView().findViewById<No3dChoicePickerView>(R.id.B5).cityName
                        ),
                        true
                    )
                }
            }
            2 -> {
                // Birthday returns only the date string as the key; labels are null.
                onResult?.invoke(
                    arrayListOf(
                        requireView().findViewById<No3dChoicePickerView>(R.id.B5).birthDayStr.toString()
                    ),
                    null,
                    true
                )
            }
        }
    }

    /**
     * Builds one full-width row 54dp high. A preselected row becomes selectedView and is appended
     * to the selected lists without clearing them, so several preselected keys all accumulate and
     * the last one stays tracked.
     */
    private fun createOptionView(bean: DictionaryBean, isSelected: Boolean): TextView {
        val view = TextView(context)
        view.layoutParams = ViewGroup.LayoutParams(-1, 54.dpToPx())
        if (isSelected) {
            selectedView = view
            view.isSelected = true
            view.textColorResource = R.color.common_color_1
            selectedKeys?.add(bean.key.toString())
            selectedLabels?.add(bean.value)
            view.backgroundResource = R.drawable.selector_picker_select
        } else {
            view.isSelected = false
            view.textColorResource = R.color.common_color_14
            view.backgroundResource = R.drawable.selector_picker_normal
        }
        view.textSize = 15.5f
        view.text = bean.value
        // 17 is Gravity.CENTER, centring the label both ways.
        view.gravity = 17
        ViewsUtil.setOnThrottledClickListener(view) {
            // Tapping the already highlighted row does nothing. Otherwise this row is highlighted,
            // the lists are reduced to this single key and label, onResult fires with true, and
            // only then is the previous row restored to normal.
            if (selectedView != it) {
                view.backgroundResource = R.drawable.selector_picker_select
                (it as TextView).textColorResource = R.color.common_color_1
                selectedKeys?.clear()
                selectedKeys?.add(bean.key.toString())
                selectedLabels?.clear()
                selectedLabels?.add(bean.value)
                onResult?.invoke(selectedKeys, selectedLabels, true)

                // 切换选中
                selectedView?.textColorResource = R.color.common_color_14
                selectedView?.backgroundResource = R.drawable.selector_picker_normal
                selectedView = it
            }
        }
        return view
    }

    private fun createSpacer(): Space {
        val view = Space(context)
        // A zero-width spacer that just adds a 12dp vertical gap between rows.
        view.layoutParams = ViewGroup.LayoutParams(0.dpToPx(), 12.dpToPx())
        return view
    }

    /**
     * Maps profileType to the wheel's choice type, for example 3 to 15 and 20 to 17; unlisted
     * types give 0.
     */
    private fun getPickerWheelType(type: Int): Int {
        return when (type) {
            1, 15 -> 14
            2 -> 13
            3 -> 15
            4 -> 16
            16 -> 1
            20 -> 17
            else -> 0
        }
    }

    /**
     * Maps profileType to a dictionary name, for example 6 to "education"; unlisted types give an
     * empty name.
     */
    private fun getDictionaryType(type: Int): String {
        return when(type) {
            3 -> "constellation"
            4 -> "height"
            6 -> "education"
            17 -> "socialPurpose"
            20 -> "occupation"
            23 -> "marriage"

            else -> ""
        }
    }

    /**
     * Only delegates to the base class; fields such as selectedView and onResult keep their values
     * after the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
