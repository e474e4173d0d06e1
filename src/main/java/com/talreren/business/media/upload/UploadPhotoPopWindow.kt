/*
 * Shows a bottom-sheet-style dialog for picking how to upload a photo, with up to two option
 * buttons and a cancel button. Callers can set the option values, source type and click listener
 * before the dialog's views exist. initData looks the views up through a small id-to-view cache
 * and reapplies any option values already set. The first option and cancel report a tracking
 * event, and every button ends by dismissing. MainDialogManager is told when the dialog is shown
 * and when it is dismissed.
 */
package com.talreren.business.media.upload

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.fragment.app.FragmentManager

import com.talreren.autotrack.manual.EventReporter
import com.talreren.base.util.ViewsUtil
import com.talreren.business.R
import com.talreren.business.account.cache.MyBasicProfileCache
import com.talreren.common.utils.GenderUtils
import com.talreren.common.utils.MainDialogManager

class UploadPhotoPopWindow : IUploadPhotoPopWindow() {
    private var cancelButton: Button? = null
    private var firstButton: Button? = null
    private var secondButton: Button? = null
    /**
     * -1 marks an unset option, so initData reapplies only values other than -1.
     */
    private var firstOptionValue = -1
    private var secondOptionValue = -1

    private var firstIcon: ImageView? = null
    private var secondIcon: ImageView? = null
    private var thirdIcon: ImageView? = null
    private var fourthIcon: ImageView? = null

    // 埋点所需变量
    private var sourceType = 0
    /**
     * Receives the value of the tapped option button; when null, a tap only dismisses.
     */
    private var clickListener: ((Int) -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.r
    }

    override fun getTheme(): Int {
        return R.style.c
    }

    override fun initViews() {
    }

    /**
     * Picks the icon set by the user's own gender from the profile cache; `?.` skips any icon not
     * yet looked up in initData.
     */
    override fun bindListeners() {
        if (GenderUtils.isFemale(MyBasicProfileCache.getInstance().gender)) {
            firstIcon?.setImageResource(R.drawable.u)
            secondIcon?.setImageResource(R.drawable.w)
            thirdIcon?.setImageResource(R.drawable.y)
            fourthIcon?.setImageResource(R.drawable.A)
        } else {
            firstIcon?.setImageResource(R.drawable.v)
            secondIcon?.setImageResource(R.drawable.x)
            thirdIcon?.setImageResource(R.drawable.z)
            fourthIcon?.setImageResource(R.drawable.B)
        }
    }

    override fun initData() {
        // The lookups must come before reapplying values: a setFirstOptionValue(3) made while
        // firstButton was null stored only 3, and the tag becomes 3 here.
        firstButton = findCachedViewById(R.id.m) as Button?
        cancelButton = findCachedViewById(R.id.i) as Button?
        secondButton = findCachedViewById(R.id.n) as Button?

        firstIcon = findCachedViewById(R.id.H) as ImageView?
        secondIcon = findCachedViewById(R.id.I) as ImageView?
        thirdIcon = findCachedViewById(R.id.J) as ImageView?
        fourthIcon = findCachedViewById(R.id.K) as ImageView?

        if (firstOptionValue != -1) {
            setFirstOptionValue(firstOptionValue)
        }

        if (secondOptionValue != -1) {
            setSecondOptionValue(secondOptionValue)
        }
    }

    override fun loadData() {
        // Each handler ends by dismissing the dialog with dismissAllowingStateLoss.
        ViewsUtil.setOnThrottledClickListener(firstButton) { v ->
            onFirstOptionClick(v)
        }

        ViewsUtil.setOnThrottledClickListener(secondButton) { v ->
            onSecondOptionClick(v)
        }
        //取消
        ViewsUtil.setOnThrottledClickListener(cancelButton) { v: View ->
            onCancelClick(v)
        }
    }

    override fun setClickListener(listener: ((Int) -> Unit)) {
        clickListener = listener;
    }

    override fun setSourceType(type: Int) {
        this.sourceType = type
    }

    override fun setFirstOptionValue(value: Int) {
        // The value is always kept; the tag is set only once the button exists.
        firstOptionValue = value
        firstButton?.tag = value
    }

    override fun setSecondOptionValue(value: Int) {
        secondOptionValue = value
        secondButton?.tag = value
        // Also forces the second button visible whenever a second value is given.
        secondButton?.visibility = View.VISIBLE
    }

    private fun onFirstOptionClick(view: View?) {
        // The event has ExtInteger5 = 1 for this option, where cancel uses 2; the second option
        // reports nothing.
        EventReporter.create()
            .setResourceKey("near_me_uploadheadpicfloatpage")
            .setExtInteger1(2)
            .setActionTypeTwo()
            .setExtInteger4(sourceType)
            .setExtInteger5(1)
            .flush()

        clickListener?.invoke(firstOptionValue)

        dismissAllowingStateLoss()
    }

    private fun onSecondOptionClick(view: View?) {
        clickListener?.invoke(secondOptionValue)

        dismissAllowingStateLoss()
    }

    private fun onCancelClick(view: View?) {
        EventReporter.create()
            .setResourceKey("near_me_uploadheadpicfloatpage")
            .setExtInteger1(2)
            .setActionTypeTwo()
            .setExtInteger4(sourceType)
            .setExtInteger5(2)
            .flush()

        // Cancel dismisses without calling the listener.
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties the cache so views from the destroyed hierarchy are not handed out later.
        clearViewCache()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Unregisters the dialog from the manager that show registered it with.
        MainDialogManager.removeDialogFragment(this)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        MainDialogManager.addDialogFragment(this)
    }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * On a miss it searches the current view and caches only a non-null result, so lookups before
     * the view exists return null and are retried later.
     */
    private fun findCachedViewById(id: Int): View? =
        viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }

}
