/*
 * Collects the user's work city and hometown as one registration step, keeping each choice as a
 * code and a display name until the user moves on. The first tap on the work-city label asks for
 * location permission and starts a location request whose results go to LocationPresenter, which
 * can report back through onLocationFailed; later taps open RegisterCityWindowActivity instead.
 * Both labels open that picker, and its answer comes back in onActivityResult, where profile type
 * 1 is the work city and 15 is the hometown. The Next button is enabled only once both names are
 * set, and pressing it copies the two codes into profileEntity before advancing.
 */
package com.talreren.near.register

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.amap.api.location.AMapLocation
import com.talreren.base.util.ToastUtils
import com.talreren.base.util.ViewsUtil
import com.talreren.business.account.AccountManager
import com.talreren.common.location.LocalLocationListener
import com.talreren.common.location.LocationClient
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.PermissionUtil
import com.talreren.near.login.R
import com.talreren.near.login.databinding.FragmentRegisterCityBinding
import com.talreren.near.login.presenter.LocationPresenter
import com.talreren.near.login.view.LocationView
import com.talreren.near.register.city.CityResultIntentEntity
import com.talreren.near.register.city.RegisterCityWindowActivity

class RegisterCityAndHometownFragment : BasicRegisterFragment<FragmentRegisterCityBinding>(), LocationView {
    /**
     * Built with this fragment as its view, so location outcomes can come back through
     * onLocationFailed.
     */
    private val locationPresenter by lazy { LocationPresenter(this) }
    /**
     * Tied to the fragment's lifecycle and created on the first location request.
     */
    private val locationClient by lazy { LocationClient(lifecycle) }

    /**
     * Codes and display names are tracked separately: the codes go to profileEntity, while the
     * names alone decide whether Next is enabled and whether a picker also asks for the other
     * field.
     */
    private var workCityCode: String? = null
    private var workCityName: String? = null
    private var hometownCode: String? = null
    private var hometownName: String? = null

    private var latitude = 0.0
    private var longitude = 0.0

    /**
     * Cleared on the first tap of the work-city label whatever the permission outcome, so every
     * later tap opens the picker instead of locating again.
     */
    private var firstLocate = true

    override fun getStepIndex(): Int = 5
    override fun getActionView(): View = mBinding.tvSkip
    override fun getLayoutId(): Int = R.layout.fragment_register_city

    override fun initData() {
        super.initData()
        // Starts disabled; only onActivityResult and onLocationFailed re-enable it, and only once
        // both names are non-empty.
        updateNextButton(false)
        updateProgress()
        UnifiedStatisticsReporter.getInstance().withResourceKey("near_reg_workCityHomeTown")
                .withAccessPoint(1).withExtString1(AccountManager.getInstance().getRegisterPhone()).withExtString2("1").withReportTypeOne().uploadNow()
        // Only the code is preset and workCityName stays null, so the Next check still counts the
        // work city as unselected and the hometown picker also asks for it, passing this code
        // along.
        workCityCode = "10101201" // 默认城市
    }

    override fun loadData() {
        // Acts as the Next button: a missing work city is reported before a missing hometown, and
        // the codes are saved only when both names are set.
        ViewsUtil.setOnThrottledClickListener(mBinding.cityText) {
            when {
                TextUtils.isEmpty(workCityName) -> ToastUtils.showToastRes(context, R.string.please_select_work_city)
                TextUtils.isEmpty(hometownName) -> ToastUtils.showToastRes(context, R.string.please_select_hometown)
                else -> saveAndNext()
            }
            // Sent on every tap, including taps that only show a toast.
            UnifiedStatisticsReporter.getInstance().withResourceKey("near_reg_workCityHomeTown")
                    .withAccessPoint(2).withExtString1(AccountManager.getInstance().getRegisterPhone()).withExtString2("1").withReportTypeTwo().uploadNow()
        }

        ViewsUtil.setOnThrottledClickListener(mBinding.textView1) {
            if (firstLocate) {
                requestLocationPermission()
                firstLocate = false
            } else {
                // setLocated is called before the picker opens; onLocationFailed returns early
                // whenever the presenter's isLocated() is true.
                cancelLocating()
                val profileTypes = arrayListOf<Int>(1)
                // Types and codes are parallel lists: on a first pick with no hometown chosen,
                // types become [1, 15] and codes become [current work-city code, ""].
                val codes = arrayListOf(workCityCode ?: "")
                // 家乡未选择时一并选择
                if (TextUtils.isEmpty(hometownName)) {
                    profileTypes.add(15)
                    codes.add(hometownCode ?: "")
                }

                // Request code 1 marks a work-city pick; onActivityResult handles 1 and 2 alike
                // and routes each returned entry by its profile type.
                RegisterCityWindowActivity.start(activity, profileTypes, codes, 1)
            }
        }

        ViewsUtil.setOnThrottledClickListener(mBinding.textView2) {
            // Mirrors the work-city picker with the order reversed: at first, with workCityName
            // still null, types are [15, 1] and codes are ["", the preset work-city code].
            val homeTownTypes = arrayListOf(15)
            val codes = arrayListOf(hometownCode ?: "")
            // 工作城市未选择时一并选择
            if (TextUtils.isEmpty(workCityName)) {
                homeTownTypes.add(1)
                codes.add(workCityCode ?: "")
            }

            RegisterCityWindowActivity.start(activity, homeTownTypes, codes, 2)
        }
    }

    private fun requestLocationPermission() {
        // Asks for both fine and coarse location; only a grant starts locating, and a denial
        // leaves the label untouched.
        PermissionUtil.requestPermissionsWithExplain(this, context, "地理位置获取失败",
                "\"靠近\"需要使用位置信息权限，你是否允许？", null, object : PermissionUtil.PermissionCallBack {
            override fun onGranted() {
                requestLocation()
            }

            override fun onDenied() {
            }
        }, "“靠近”想要获取位置信息", "\"靠近\"需要使用位置信息权限，你是否允许？",
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    private fun requestLocation() {
        locationClient.startLocation(object : LocalLocationListener {
            override fun onLatLngChanged(lat: Double, lng: Double, location: AMapLocation?) {
                // LocationClient passes the latitude first; these two fields are filled crosswise
                // and read nowhere.
                this@RegisterCityAndHometownFragment.latitude = lng
                this@RegisterCityAndHometownFragment.longitude = lat
                // Only a non-null location is forwarded to the presenter.
                location?.let { locationPresenter.onLocation(it) }
            }

            override fun onLocationChanged(location: AMapLocation?) {
            }
        })
    }

    override fun onLocationFailed(errorCode: Int, message: String?) {
        // The binding is only touched while the activity is neither finishing nor destroyed and
        // the fragment is still added.
        if (!mActivity.isDestroyed && !mActivity.isFinishing && isAdded) {
            if (locationPresenter.isLocated()) {
                return
            }
            // When the presenter is not yet located, the failure's code and message become the
            // work city and its label, and the Next state is then recomputed from both names.
            workCityCode = errorCode.toString()
            workCityName = message
            mBinding.textView1.text = message
            hideOptionalView()
            updateNextButton(!TextUtils.isEmpty(workCityName) && !TextUtils.isEmpty(hometownName))
        }
    }

    override fun isBusy(): Boolean {
        // Logs access point 2 with ext value "2", unlike the Next tap's "1", before deferring to
        // the base class's answer.
        UnifiedStatisticsReporter.getInstance().withResourceKey("near_reg_workCityHomeTown")
                .withAccessPoint(2).withExtString1(AccountManager.getInstance().getRegisterPhone()).withExtString2("2").withReportTypeTwo().uploadNow()
        return super.isBusy()
    }

    private fun saveAndNext() {
        // With a null profileEntity nothing is stored, but the step still advances.
        profileEntity?.apply {
            cityCode = workCityCode
            hometown = hometownCode
        }
        goToNextStep(false)
    }

    private fun updateNextButton(show: Boolean) {
        setButtonEnableUI(mBinding.cityText, show)
    }

    private fun cancelLocating() {
        locationPresenter.setLocated()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1:选择工作城市 2:选择家乡
        val selectType: Int = requestCode
        // Any result other than RESULT_OK, a request code other than 1 or 2, missing data, or an
        // extra that is not a CityResultIntentEntity is ignored, leaving the fields and the button
        // unchanged.
        if (resultCode == Activity.RESULT_OK && (selectType == 1 || selectType == 2) && data != null) {
            val entity = data.getSerializableExtra("data")
            if (entity != null && entity is CityResultIntentEntity) {
                // An entry with profile type 1 fills the work city and one with 15 fills the
                // hometown; other types are skipped, and a later entry of the same type overwrites
                // an earlier one.
                for (data in entity.list) {
                    if (data.profileType == 1) {
                        workCityCode = data.key
                        workCityName = data.value
                        mBinding.textView1.text = data.value
                        hideOptionalView()
                    } else if (data.profileType == 15) {
                        hometownCode = data.key
                        hometownName = data.value
                        mBinding.textView2.text = data.value
                        hideOptionalView()
                    }
                }
                // Recomputed once after the loop, so a result carrying both types enables Next in
                // one step.
                updateNextButton(!TextUtils.isEmpty(workCityName) && !TextUtils.isEmpty(hometownName))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
