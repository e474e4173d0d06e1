/*
 * A full-height panel that slides up from the bottom and back down, showing build and device
 * details and offering a switch, a URL opener and a saved zone value. The constructor inflates the
 * layout, fills the details and wires the controls, leaving the view INVISIBLE until show().
 * show() and hide() both drive the view's single ViewPropertyAnimator over translationY for 350
 * ms. hide() ends by setting GONE and calling the listener given to setHiddenListener. firstLoad
 * makes only the first show wait for layout, so its starting offset can use the measured height.
 */
package com.talreren.near.mine.widget

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.talreren.base.util.DensityUtils
import com.talreren.base.util.DeviceUtils
import com.talreren.base.util.PreferenceUtil
import com.talreren.base.widget.textview.ExpandableTextView
import com.talreren.common.application.BaseApplication
import com.talreren.common.framework.device.DeviceInfoManager
import com.talreren.common.framework.network.ZANetworkConfig
import com.talreren.common.utils.ext.hideKeyboard
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.throttleClick
import com.talreren.common.web.h5.BaseHtmlActivity
import com.talreren.common.widget.InfoCardTitleLayout
import com.talreren.near.mine.R
import com.talreren.network.ZANetwork

/**
 * height defaults to the screen height and is written into the layout params after attachment, not
 * applied to the measured size directly.
 */
class HiddenView @JvmOverloads constructor(context: Context, height: Int = DensityUtils.getScreenHeight(context)) :
    FrameLayout(context) {
    /**
     * Invoked once each time a hide animation ends, after the view is already GONE.
     */
    private var hiddenListener: (() -> Unit)? = null

    /**
     * True until the first post-layout show has run; decides whether show must wait for a measured
     * height.
     */
    private var firstLoad = true

    init {
        // INVISIBLE rather than GONE, so the view is still laid out and has a height when show's
        // posted step reads it.
        visibility = INVISIBLE
        LayoutInflater.from(context).inflate(R.layout.z0, this, true)
        fillDeviceInfo()
        setupListeners()
        setupSwitch()
        initPlaceholder()
        hideBanner()
        hideCardTitles()
        // Layout params only exist once the view is attached
        post {
            setHeightOf(height)
        }
    }

    private fun setHeightOf(height: Int) {
        val layoutParams = this.layoutParams
        layoutParams.height = height
        this.layoutParams = layoutParams
    }

    /**
     * Always reports the event as handled, whatever the children did, so touches on the panel
     * never reach views beneath it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        super.dispatchTouchEvent(ev)
        return true
    }

    //=======================用户操作=======================
    fun hide() {
        // Slides the panel down by its own height; for a panel 2000 px tall, translationY ends at
        // 2000, so the panel sits entirely below its normal place.
        animate()
            .translationY(height.toFloat())
            .setDuration(350)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator?) {
                    this@HiddenView.visibility = GONE
                    hiddenListener?.invoke()
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }

            })
            .start()

        // Runs at once, while the animation is still playing.
        hideKeyboard()
    }

    private fun setupSwitch() {
        // The stored flag is the inverse of the switch: a stored true, which is also the default
        // when unset, leaves the switch unchecked.
        val isTest = PreferenceUtil.getBoolean(context, "%u^zsHADI6ukE20y", true)
        val switchOrientation = findViewById<SwitchCompat>(R.id.Q3)
        switchOrientation.isChecked = !isTest
        switchOrientation.setOnCheckedChangeListener(::onDebugSwitchChanged)
    }

    private fun onDebugSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Stores and applies the inverse of the switch state, keeping the preference and the
        // network config in step; the info text is then rebuilt so it shows values read after the
        // change.
        PreferenceUtil.putValue(context, "%u^zsHADI6ukE20y", !isChecked)
        (ZANetwork.getConfig() as? ZANetworkConfig)?.setEnabled(!isChecked)
        fillDeviceInfo()
    }

    private fun fillDeviceInfo() {
        val statusBarNetwork = DeviceInfoManager.getInstance().statusBarHeight
        val builder = StringBuilder()
        builder.append("JenkinsBuildNumber: 1").append("\n")
            .append("Version: ${DeviceUtils.getVersionName(context)}").append("\n")
            .append("Domain: ${ZANetwork.buildBaseUrl()}").append("\n")
            .append("H5Service: https://i.app.example/m/near/configs/common.json").append("\n")
            .append(
                "Channel: ${DeviceInfoManager.getInstance().channelCode}_${
                    DeviceInfoManager.getInstance().channelName
                }"
            ).append("\n")
            .append("AppName: ${DeviceInfoManager.getInstance().appId}").append("\n")
            .append("ZASystemPlatform: ${DeviceInfoManager.getInstance().platformType}")
            .append("\n")
            .append("AndroidSystemVersion: ${DeviceInfoManager.getInstance().osVersion}")
            .append("\n")
            .append("PhoneModel: ${DeviceInfoManager.getInstance().deviceModel}").append("\n")
            .append("MacAddress: ${DeviceInfoManager.getInstance().getDeviceToken(true)}")
            .append("\n")
            .append("PackageName: ${DeviceInfoManager.getInstance().packageName2}").append("\n")
            .append(
                "ScreenResolution: ${DeviceInfoManager.getInstance().screenWidth}*${
                    DeviceInfoManager.getInstance().screenHeight
                }"
            ).append("\n")
            .append("NetworkType: $statusBarNetwork (${networkTypeName(statusBarNetwork)})")
            .append("\n")
            .append("IMEI: ${DeviceInfoManager.getInstance().extraPrefix}").append("\n")
            .append("DeviceId: ${DeviceInfoManager.getInstance().deviceId}").append("\n")
            .append("abiFilters：arm64-v8a")

        // The whole text is replaced on each call, so rebuilding after a switch change leaves no
        // stale lines.
        val textView = findViewById<ExpandableTextView>(R.id.y0)
        textView.text = builder.toString()
    }

    private fun initPlaceholder() {
    }

    private fun hideBanner() {
        findViewById<RelativeLayout>(R.id.M1).visibility = View.GONE
    }


    private fun hideCardTitles() {
        findViewById<InfoCardTitleLayout>(R.id.E5).setGone()
        findViewById<LinearLayout>(R.id.D5).setGone()
    }

    @SuppressLint("SetTextI18n")
    private fun setupListeners() {
        findViewById<ExpandableTextView>(R.id.y0).setOnExpandStateChangeListener { _, isOpen ->
            onExpandStateChanged(isOpen)
        }

        findViewById<ImageView>(R.id.Q0).setOnClickListener {
            onCloseClick()
        }

        findViewById<Button>(R.id.v).setOnClickListener {
            onOpenUrlClick()
        }

        // Saves the raw, untrimmed and possibly empty text of q0 under zone in application-level
        // preferences; throttleClick limits rapid repeat taps.
        findViewById<Button>(R.id.L).throttleClick {
            PreferenceUtil.putValue(
                BaseApplication.getContext(),
                "zone",
                findViewById<EditText>(R.id.q0).text.toString()
            )
        }
    }

    private fun onExpandStateChanged(isOpen: Boolean) {
        // The label and arrow follow the state: open shows Collapse, closed shows Expand.
        if (isOpen) {
            findViewById<TextView>(R.id.o4).text = "Collapse"
            findViewById<ImageView>(R.id.P0).setImageResource(R.drawable.w)
        } else {
            findViewById<TextView>(R.id.o4).text = "Expand"
            findViewById<ImageView>(R.id.P0).setImageResource(R.drawable.x)
        }
    }

    private fun onCloseClick() {
        hide()
    }

    private fun onOpenUrlClick() {
        // Trimmed first, so input of only spaces counts as empty and opens nothing.
        val url = findViewById<EditText>(R.id.s0).text.toString().trim()
        if (!TextUtils.isEmpty(url)) {
            BaseHtmlActivity.startUrl(context, url)
        }
    }

    //================================调用方管理================================

    /***
     * 隐藏该控件的监听
     */
    fun setHiddenListener(listener: () -> Unit) {
        this.hiddenListener = listener
    }

    fun show() {
        // Later calls skip the wait: the panel is already measured and, after hide, already sits
        // at translationY equal to its height.
        if (!firstLoad) {
            showNow()
        } else {
            post {
                showAfterLayout()
            }
        }
    }

    /**
     * Runs one message later, once height is measured; moving the panel one height down first
     * makes the slide start below its area instead of jumping.
     */
    private fun showAfterLayout() {
        val height = height.toFloat()
        translationY = height
        showNow()
        firstLoad = false
    }

    private fun showNow() {
        visibility = VISIBLE
        // Puts focus on this button, so a text field does not hold focus when the panel opens.
        findViewById<Button>(R.id.v).isFocusable = true
        findViewById<Button>(R.id.v).isFocusableInTouchMode = true
        findViewById<Button>(R.id.v).requestFocus()
        findViewById<Button>(R.id.v).findFocus()
        // setListener(null) clears the listener that hide() left on this shared animator; without
        // it, the end of this slide-in would set GONE and call hiddenListener.
        animate()
            .translationY(0f)
            .setDuration(350)
            .setListener(null)
            .start()
    }

    //================================工具方法================================
    fun networkTypeName(netType: Int): String {
        // Maps codes 0 to 3 to names; 3 gives WIFI, and any other value, such as -1 or 4, gives
        // UNKNOWN.
        when (netType) {
            0 -> {
                return "2G"
            }
            1 -> {
                return "3G"
            }
            2 -> {
                return "4G"
            }
            3 -> {
                return "WIFI"
            }
        }
        return "UNKNOWN"
    }

}
