/*
 * Runs a queue of profile-field prompts passed in through the launching Intent, showing one
 * fragment per field type and advancing as each is answered. init reads the type list and extras,
 * then shows the fragment for the first type. Each fragment's callback calls submitField, which
 * moves positionNow forward, logs an event, and either saves through the view model or skips.
 * Saving continues through onSaveComplete, and both paths end in showNextFragment, which hides the
 * current fragment and adds the next one, or finishes once the list is used up. finish sends a
 * broadcast only if the view model says something was updated.
 */
package com.talreren.near.mine.personal_info.dialog

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView

import androidx.activity.viewModels

import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.annotation.BroadcastUtil
import com.talreren.autotrack.manual.EventReporter
import com.talreren.base.mvvm.activity.BaseFragmentBindingActivity
import com.talreren.base.mvvm.fragment.BaseBindingFragment
import com.talreren.base.util.CollectionUtils
import com.talreren.base.util.ViewsUtil
import com.talreren.business.account.cache.MyBasicProfileCache
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.GenderUtils
import com.talreren.common.utils.ext.hideKeyboard
import com.talreren.near.mine.R
import com.talreren.near.mine.databinding.ActivityProfileCompleteWindowBinding

@Route(path = "/module_mine/ProfileCompleteWindowActivity")
class ProfileCompleteWindowActivity : BaseFragmentBindingActivity<ActivityProfileCompleteWindowBinding>() {

    /**
     * Ordered field type codes from the "data" extra; positionNow indexes into it, and an empty or
     * missing list closes the activity at once.
     */
    private var profileList: ArrayList<Int>? = null
    private var contentList: ArrayList<String>? = null

    /**
     * The "value" extra, like contentList, reaches only the first fragment, because
     * showNextFragment calls createFragment without these lists.
     */
    private var valueList: ArrayList<String>? = null
    /**
     * Index of the type now on screen; it goes up by one on each submit, before any save starts.
     */
    private var positionNow = 0
    /**
     * When this is 1, events go to EventReporter; any other value, including the default 0, goes
     * to UnifiedStatisticsReporter.
     */
    private var source = 0
    /**
     * Kept so showNextFragment can hide it before adding the next step.
     */
    private var currentFragment: BaseBindingFragment<*>? = null

    private val viewModel: PersonalCompleteWindowViewModel by viewModels()


    companion object {

    }

    override fun getBindingLayoutId(): Int = R.layout.activity_profile_complete_window


    override fun bindListener() {
        // Clicks on this ImageView are throttled and routed to onCloseClicked, which logs and then
        // closes.
        ViewsUtil.setOnThrottledClickListener(findViewById<ImageView>(R.id.U)) { view -> onCloseClicked(view) }
    }

    override fun finish() {
        // The broadcast goes out only when the view model recorded a change, so closing without
        // saving sends nothing.
        if (viewModel.updated) {
            BroadcastUtil.sendBroadcastsWithoutExtras(this, "personal_info_update")
        }
        hideKeyboard()
        // Uses the base class overload with an enter animation of 0 and a dedicated exit
        // animation.
        super.finish(0, R.anim.complete_window_exit)
    }

    @SuppressLint("ResourceAsColor")
    override fun init() {
        // Each extra stays null if the Intent lacks it; source falls back to 0.
        val intent = intent
        if (intent != null) {
            profileList = intent.getIntegerArrayListExtra("data")
            contentList = intent.getStringArrayListExtra("content")
            source = intent.getIntExtra("source", 0)
            valueList = intent.getStringArrayListExtra("value")
        }
        if (CollectionUtils.isEmpty(profileList)) {
            finish()
            return
        }
        // hasNext is true only when more types follow, e.g. a list of size 1 gives false.
        val fragment = createFragment(profileList!![0], profileList!!.size > 1, contentList, valueList)
        currentFragment = fragment
        addFragment(fragment, true, true, false)
    }

    override fun initViewData() {
        setTitleBarVisible(false)
    }

    override fun getFragmentContainerId(): Int {
        return R.id.D0
    }

    /**
     * Maps a type code to a configured fragment, and every branch forwards the first result string
     * to submitField. Unlisted codes return null. The first setData argument differs by type (1,
     * 2, 0 or 4) and is passed through unchanged.
     */
    private fun createFragment(
        type: Int,
        hasNext: Boolean = true,
        contentList: ArrayList<String>? = null,
        valueList: ArrayList<String>? = null
    ): BaseBindingFragment<*>? {
        // "-1" 替换为按性别的默认值
        if (type == 4 && contentList != null && contentList.getOrNull(0) == "-1") {
            // The list is changed in place, so the activity's own contentList also ends up holding
            // the gender default.
            contentList.clear()
            contentList.add(if (GenderUtils.isFemale(MyBasicProfileCache.getInstance().gender)) "160" else "170")
        }
        val fragment: BaseBindingFragment<*>
        when (type) {
            1 -> {
                fragment = ProfileDialogContentFragment()
                fragment.setData(
                    1, type, contentList,
                    source, hasNext,
                    getString(R.string.profile_title_prefix) + getString(R.string.profile_type_1_title),
                ) { data, _, isLast ->
                    data?.let {
                        submitField(type, it[0], isLast)
                    }
                }

            }

            2 -> {
                fragment = ProfileDialogContentFragment()
                fragment.setData(
                    2, type, contentList, source, hasNext, getString(R.string.date_of_birth)
                ) { data, _, isLast ->
                    data?.let {
                        submitField(type, it[0], isLast)
                    }
                }
            }

            3 -> {
                fragment = ProfileDialogContentFragment()
                fragment.setData(
                    0, type, contentList, source, hasNext,
                    getString(R.string.profile_title_prefix) + getString(R.string.profile_type_3_title),
                ) { data, _, isLast ->
                    data?.let {
                        submitField(type, it[0], isLast)
                    }
                }
            }

            // If no list was passed, as for every step after the first, a one-item list with the
            // gender default is built instead.
            4 -> {
                fragment = ProfileDialogContentFragment()
                fragment.setData(
                    0, type,
                    contentList ?: arrayListOf(if (GenderUtils.isFemale(MyBasicProfileCache.getInstance().gender)) "160" else "170"),
                    source, hasNext,
                    getString(R.string.profile_title_prefix) + getString(R.string.profile_type_4_title),
                ) { data, _, isLast ->
                    data?.let {
                        submitField(type, it[0], isLast)
                    }
                }
            }

            6 -> {
                fragment = ProfileDialogContentFragment()
                fragment.setData(
                    4, type, contentList, source, hasNext,
                    getString(R.string.profile_title_prefix) + getString(R.string.profile_type_6_title),
                ) { data, _, isLast ->
                    data?.let {
                        submitField(type, it[0], isLast)
                    }
                }

            }

            16 -> {
                fragment = ProfileDialogContentFragment()
                fragment.setData(
                    0, type, contentList, source, hasNext,
                    getString(R.string.profile_title_prefix) + getString(R.string.profile_type_16_title),
                ) { data, _, isLast ->
                    data?.let {
                        submitField(type, it[0], isLast)
                    }
                }

            }

            15 -> {
                fragment = ProfileDialogContentFragment()
                fragment.setData(
                    1, type, contentList, source, hasNext,
                    getString(R.string.profile_title_prefix) + getString(R.string.profile_type_15_title),
                ) { data, _, isLast ->
                    data?.let {
                        submitField(type, it[0], isLast)
                    }
                }

            }

            17 -> {
                fragment = ProfileDialogContentFragment()
                fragment.setData(
                    4, type, contentList, source, hasNext,
                    getString(R.string.profile_title_prefix) + getString(R.string.profile_type_17_title),
                ) { data, _, isLast ->
                    data?.let {
                        submitField(type, it[0], isLast)
                    }
                }

            }

            23 -> {
                fragment = ProfileDialogContentFragment()
                fragment.setData(
                    4, type, contentList, source, hasNext,
                    getString(R.string.profile_title_prefix) + getString(R.string.profile_type_23_title),
                ) { data, _, isLast ->
                    data?.let {
                        submitField(type, it[0], isLast)
                    }
                }
            }

            // Types 20 and 19 use the edit-input fragment, the only branches that take valueList
            // and set the callback after construction.
            20 -> {
                fragment = ProfileDialogEditInputFragment.newInstance(
                    type, contentList, valueList, source, hasNext,
                    "${getActivity()?.getString(R.string.profile_title_prefix)}${getActivity()?.getString(R.string.profile_type_20_title)}"
                )
                fragment.setResultCallback { data, isLast ->
                    data?.let {
                        submitField(type, it[0], isLast)
                    }
                }

            }

            19 -> {
                fragment = ProfileDialogEditInputFragment.newInstance(
                    type, contentList, valueList, source, hasNext,
                    "${getActivity()?.getString(R.string.profile_title_prefix)}${getActivity()?.getString(R.string.profile_type_19_title)}"
                )
                fragment.setResultCallback { data, isLast ->
                    data?.let {
                        submitField(type, it[0], isLast)
                    }
                }
            }

            else -> {
                // Unknown type codes give no fragment.
                return null
            }
        }
        return fragment
    }

    private fun onSaveComplete(success: Boolean?) {
        // The success flag is ignored, so the queue moves on whether or not the save worked.
        showNextFragment()
    }

    private fun onCloseClicked(view: View) {
        // The close event records the type now shown, through currentProfileType, with a code
        // meaning closed: 2 for EventReporter and "1" for the unified reporter.
        if (source == 1) {
            EventReporter.create()
                .setResourceKey("near_me_quikprofilepage")
                .setActionType(2)
                .setExtInteger4(currentProfileType())
                .setExtInteger5(2)
                .flush()
        } else {
            UnifiedStatisticsReporter.obtain().withResourceKey("near_me_editpage")
                .withAccessPoint(10)
                .withExtInt10(currentProfileType())
                .withExtString1("1")
                .uploadNow()
        }
        finish()
    }

    private fun currentProfileType(): Int? {
        // Returns -1 once positionNow has moved past the end of the list.
        return if (profileList?.size!! > positionNow) profileList?.get(positionNow) else -1
    }

    fun submitField(type: Int, result: String, needSave: Boolean) {
        // Incremented first, so when the save callback later runs showNextFragment, the index
        // already points at the next type.
        positionNow += 1
        // The third callback argument decides this. When true, the event is logged with the saved
        // code (1 or "2") and the value is sent to the view model. Otherwise a skip event with
        // code 3 is logged and the queue moves on at once.
        if (needSave) {
            if (source == 1) {
                EventReporter.create()
                    .setResourceKey("near_me_quikprofilepage")
                    .setActionType(2)
                    .setExtInteger4(type)
                    .setExtInteger5(1)
                    .flush()
            } else {
                UnifiedStatisticsReporter.obtain().withResourceKey("near_me_editpage")
                    .withAccessPoint(10)
                    .withExtInt10(type)
                    .withExtString1("2")
                    .uploadNow()
            }
            // The next fragment appears only when this callback fires, which keeps one step on
            // screen per pending save.
            viewModel.updatePersonalInfo(type, result) { data -> onSaveComplete(data) }
        } else {
            UnifiedStatisticsReporter.getInstance()
                .withResourceKey("near_me_quikprofilepage")
                .withReportType(2)
                .withExtInt4(type)
                .withExtInt5(3)
                .uploadNow()
            showNextFragment()
        }
    }

    /**
     * Worked example with profileList [3, 4, 20]. After type 3 is submitted, positionNow is 1 and
     * type 4 is shown with hasNext 1 < 2, true. Next, type 20 is shown with 2 < 2, false. After
     * that submit positionNow is 3, which is at least 3, so the activity finishes.
     */
    private fun showNextFragment() {
        //全部填写完成
        if (positionNow >= (profileList?.size ?: 0)) {
            finish()
            return
        }
        if (currentFragment != null) {
            // Earlier fragments are hidden, not removed, so they stay in the fragment manager
            // until the activity closes.
            hideFragment(currentFragment!!)
        }
        val fragment =
            createFragment(profileList!![positionNow], positionNow < (profileList?.size ?: 2) - 1)
        currentFragment = fragment
        addFragment(fragment, true, true, false)
    }

    /**
     * Back presses are swallowed, so the window closes only through the close click or by
     * finishing the queue.
     */
    override fun onBackPressed() {
    }

}
