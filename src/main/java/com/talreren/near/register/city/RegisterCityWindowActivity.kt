/*
 * Shows one profile picker per entry of the "type" extra, each preset with the same-index entry of
 * "data". Each confirmed selection appends a CityResultIntentData to resultEntity and calls
 * showNextStep. showNextStep advances currentIndex and adds the next picker, or finishes after the
 * last type. finish() hands resultEntity back under "data" with RESULT_OK only if some selection
 * was made. The back key is swallowed, and the close image calls finish() directly. Exposures,
 * selections and closes each send a statistics report.
 */
package com.talreren.near.register.city

import android.app.Activity
import android.content.Intent
import android.view.View
import com.talreren.base.mvvm.activity.BaseFragmentBindingActivity
import com.talreren.base.mvvm.fragment.BaseBindingFragment
import com.talreren.base.util.CollectionUtils
import com.talreren.base.util.ViewsUtil
import com.talreren.business.account.AccountManager
import com.talreren.business.profile.IProfileDialogContentFragment
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.near.login.R
import com.talreren.near.login.databinding.ActivityRegisterCityWindowBinding

class RegisterCityWindowActivity :
    BaseFragmentBindingActivity<ActivityRegisterCityWindowBinding>() {
    companion object {
        /**
         * Does nothing for a null activity. Both lists are positional: index i of valueDefaultList
         * is the default for type i. The result reaches the caller's onActivityResult under
         * requestCode.
         */
        fun start(
            activity: Activity?,
            profileTypeList: ArrayList<Int>,
            valueDefaultList: ArrayList<String>,
            requestCode: Int
        ) {
            if (activity != null) {
                val intent = Intent(activity, RegisterCityWindowActivity::class.java)
                intent.putIntegerArrayListExtra("type", profileTypeList)
                intent.putStringArrayListExtra("data", valueDefaultList)
                activity.startActivityForResult(intent, requestCode)
                activity.overridePendingTransition(R.anim.window_enter, 0)
            }
        }
    }

    // 类型
    private var profileTypes: ArrayList<Int>? = null
    /**
     * Index into profileTypes of the step on screen. It only moves forward, in showNextStep, and
     * is never negative.
     */
    private var currentIndex = 0

    // 用来展示的数据
    private var valueDefaults: ArrayList<String>? = null

    // 当前的fragment
    private var currentFragment: BaseBindingFragment<*>? = null

    // 返回值
    private var resultCode = RESULT_CANCELED
    /**
     * Gets one entry per confirmed step, in step order. Closing early adds nothing, so the list
     * can be shorter than profileTypes.
     */
    private val resultEntity = CityResultIntentEntity(ArrayList())
    override fun getBindingLayoutId(): Int {
        return R.layout.activity_register_city_window
    }

    override fun bindListener() {
        // finish() does not stop this block, so the report still runs. Its ext string reflects the
        // step on screen: 6 for type 15, 4 for any other type.
        ViewsUtil.setOnThrottledClickListener(binding.closeImage) { _: View ->
            finish()
            // 点击上报
            UnifiedStatisticsReporter.getInstance()
                .withResourceKey("near_reg_workCityHomeTown")
                .withAccessPoint(2)
                .withExtString1(AccountManager.getInstance().registerPhone)
                .withExtString2(if (getProfileType(currentIndex) == 15) "6" else "4")
                .withReportTypeTwo()
                .uploadNow()
        }
    }

    override fun finish() {
        // resultCode turns RESULT_OK on the first selection and is never reset. Closing after one
        // of two steps therefore still returns RESULT_OK with one entry.
        if (resultCode == RESULT_OK) {
            setResult(resultCode, Intent().apply { putExtra("data", resultEntity) })
        }
        super.finish(0, R.anim.window_exit)
    }

    override fun init() {
        intent?.apply {
            profileTypes = getIntegerArrayListExtra("type")
            valueDefaults = getStringArrayListExtra("data")
        }
        // With no types there is nothing to show. The activity closes at once, and the caller sees
        // a cancel because resultCode is still RESULT_CANCELED.
        if (CollectionUtils.isEmpty(profileTypes)) {
            finish()
            return
        }
        val fragment = createFragment(currentIndex)
        // createFragment yields null when the router gives no fragment. Then nothing is added.
        if (fragment != null) {
            currentFragment = fragment
            addFragment(fragment, true, true, false)
        }
    }

    override fun initViewData() {
        setTitleBarVisible(false)
    }

    override fun getFragmentContainerId(): Int {
        return R.id.fragment_container
    }

    private fun getProfileType(index: Int): Int {
        // Missing lists or out-of-range indexes give 0, which createFragment treats as an untitled
        // type.
        return if (index < (profileTypes?.size ?: 0)) {
            profileTypes?.get(index) ?: 0
        } else {
            0
        }
    }

    private fun getValueAt(index: Int): String {
        // Gives an empty default when there are fewer defaults than types. For example, two types
        // with one default leave index 1 without a preset.
        return if (index < (valueDefaults?.size ?: 0)) {
            valueDefaults?.get(index) ?: ""
        } else {
            ""
        }
    }

    private fun showNextStep() {
        // Example with types [1, 15]. The first pick moves currentIndex to 1 and adds the type 15
        // step. The second pick makes it 2, which equals the size, so the activity finishes.
        currentIndex++
        if (currentIndex >= (profileTypes?.size ?: 0)) {
            finish()
        } else {
            currentFragment?.let {
                hideFragment(it)
            }
            val fragment = createFragment(currentIndex)
            if (fragment != null) {
                currentFragment = fragment
                addFragment(fragment, true, true, false)
            }
        }
    }

    private fun createFragment(index: Int): BaseBindingFragment<*>? {
        val profileType = getProfileType(index)
        // Only types 15 and 1 get a title and an exposure report, with ext string 3 or 2
        // respectively. Any other type gets an empty title and no report. The report fires each
        // time a step's fragment is built.
        val profileTitle: String = when (profileType) {
            15 -> {
                run {
                    val title =
                        "${getString(R.string.city_window_title_prefix)}${getString(R.string.hometown)}"
                    // 曝光上报
                    UnifiedStatisticsReporter.getInstance()
                        .withResourceKey("near_reg_workCityHomeTown")
                        .withAccessPoint(1)
                        .withExtString1(AccountManager.getInstance().registerPhone)
                        .withExtString2("3")
                        .withReportTypeOne()
                        .uploadNow()
                    title
                }
            }

            1 -> {
                run {
                    val title =
                        "${getString(R.string.city_window_title_prefix)}${getString(R.string.work_place)}"
                    // 曝光上报
                    UnifiedStatisticsReporter.getInstance()
                        .withResourceKey("near_reg_workCityHomeTown")
                        .withAccessPoint(1)
                        .withExtString1(AccountManager.getInstance().registerPhone)
                        .withExtString2("2")
                        .withReportTypeOne()
                        .uploadNow()
                    title
                }
            }

            else -> {
                ""
            }
        }
        // The fragment is fetched by router path and configured only through
        // IProfileDialogContentFragment. Its preset list holds just this step's default.
        val fragment =
            RouterManager.getFragment("/module_mine/ProfileDialogContentFragment") as IProfileDialogContentFragment?
        fragment?.setData(
            1,
            profileType,
            arrayListOf(getValueAt(index)),
            0,
            false,
            profileTitle,
            false
        ) { keys: List<String?>?, values: List<String?>?, ifSelected: Boolean ->
            if (ifSelected && keys != null && values != null && CollectionUtils.isNotEmpty(
                    keys
                ) && CollectionUtils.isNotEmpty(values)
            ) {
                // Only a selected callback with non-empty keys and values counts, and only their
                // first elements are stored. profileType is the value captured when this step's
                // fragment was built.
                resultCode = RESULT_OK
                resultEntity.list.add(
                    CityResultIntentData(
                        profileType,
                        keys[0],
                        values[0]
                    )
                )
                // This runs before the click report, so on the last step finish() has already run
                // when the report goes out. The report sends 5 for type 15 and 3 otherwise.
                showNextStep()
                // 点击上报
                UnifiedStatisticsReporter.getInstance()
                    .withResourceKey("near_reg_workCityHomeTown")
                    .withAccessPoint(2)
                    .withExtString1(AccountManager.getInstance().registerPhone)
                    .withExtString2(if (profileType == 15) "5" else "3")
                    .withReportTypeTwo()
                    .uploadNow()
            }
        }
        // A null fragment passes through as null. A non-null one must extend BaseBindingFragment
        // or the cast throws ClassCastException.
        return fragment as BaseBindingFragment<*>?
    }

    /**
     * Left empty so back neither cancels nor returns to an earlier step.
     */
    override fun onBackPressed() {
        // 屏蔽返回键
    }
}
