/*
 * Plays a one-shot animation in a bottom dialog to confirm that a super like was sent, then closes
 * and notifies a SuperLikeCallback. newInstance stores the target user id and page source in the
 * arguments, and initView reads them back and reports a display event. bindListeners runs
 * showSendSuccess, which broadcasts a list button status change, shows a toast, removes the
 * message for that id and loads an SVGA asset. showDialog registers the dialog with
 * MainDialogManager and dismiss unregisters it; both the finished and the error paths of the
 * animation end in dismiss.
 */
package com.talreren.near.recommend.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.talreren.annotation.BroadcastUtil
import com.talreren.autotrack.manual.EventReporter
import com.talreren.base.util.ToastUtils
import com.talreren.business.utils.DecorateSvgManager
import com.talreren.common.utils.MainDialogManager
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.widget.BaseBindingDialogFragment
import com.talreren.near.recommend.R
import com.talreren.near.recommend.databinding.SuperLikeDialogLayoutBinding
import com.talreren.near.recommend.util.RecommendUtil

/**
 * 描述：超级喜欢的动画页面
 */

class SuperLikeDialog : BaseBindingDialogFragment<SuperLikeDialogLayoutBinding>() {

    private var objectId: Long = 0
    /** 页面来源 */
    private var pageSource: Int = 0
    /**
     * Set through setCallback and told after dismiss once the single animation pass finishes;
     * while it is null, nobody is notified.
     */
    private var callback: SuperLikeCallback? = null

    override fun getLayoutId(): Int {
        return R.layout.super_like_dialog_layout
    }

    /**
     * showSendSuccess reads objectId and pageSource, so initView must have read the arguments
     * first; otherwise both are still 0.
     */
    override fun bindListeners() {
        showSendSuccess()
    }

    override fun initView() {
        objectId = arguments?.getLong("objectId") ?: 0
        pageSource = arguments?.getInt("pageSource") ?: 0
        setGravity(Gravity.BOTTOM)
        // With cancel turned off, back and outside touches do nothing; the dialog closes from the
        // animation callbacks instead.
        isCancelable = false

        //埋点：超级喜欢弹窗展示
        EventReporter.create()
            .setActionTypeOne()
            .setResourceKey("near_pilesdk_recPage")
            .setExtInteger1(3)
            .setExtString1(objectId.toString())
            .setExtInteger3(pageSource)
            .flush()
    }

    override fun initData() {
    }

    override fun getDialogHeight(): Int {
        return dpToPx(343)
    }

    fun setCallback(callback: SuperLikeCallback?) {
        this.callback = callback
    }

    fun showSendSuccess() {
        // Page source 1 skips the broadcast; any other value, including the default 0, sends it
        // with status_id 0 for objectId.
        if (1 != pageSource) {//来源为 1 时不发送广播
            val bundle = Bundle()
            bundle.putLong("user_id", objectId)
            bundle.putInt("status_id", 0)
            BroadcastUtil.sendBroadcasts(context, bundle, "change_list_button_status")
        }
        ToastUtils.showToastRes(context, R.string.super_like_send_success)
        RecommendUtil.removeMessage(objectId)
        DecorateSvgManager.sharedInstance.showAssetSvga("send_free_mail_success.svga", object :
            DecorateSvgManager.DecorateSvgaCallback {
            override fun onSvgaReady(drawable: SVGADrawable, width: Int, height: Int) {
                this@SuperLikeDialog.isCancelable = false
                getBinding().svgaImage.run {
                    visibility = View.VISIBLE
                    // A single loop makes onFinished fire after one pass, and that is what closes
                    // the dialog and notifies the caller.
                    loops = 1
                    setImageDrawable(drawable)
                    this.startAnimation()
                    // Inside run, this callback is the SVGA view's own listener, not the dialog's
                    // SuperLikeCallback; the dialog's callback is reached through the qualified
                    // this@SuperLikeDialog.
                    callback = object: SVGACallback {
                        override fun onPause() {}

                        override fun onFinished() {
                            this@SuperLikeDialog.dismiss()
                            this@SuperLikeDialog.callback?.onComplete()
                        }

                        override fun onRepeat() {}

                        override fun onStep(frame: Int, percentage: Double) {}

                    }

                }
            }

            // If the asset cannot be prepared, the dialog closes at once without playing anything.
            override fun onError() {
                this@SuperLikeDialog.dismiss()
                callback?.onComplete()
            }

        })
    }

    override fun getWindowAnimations(): Int {
        return R.style.BottomDialogAnimation
    }

    override fun showDialog(manager: FragmentManager?) {
        super.showDialog(manager)
        MainDialogManager.addDialogFragment(this)
    }

    override fun dismiss() {
        MainDialogManager.removeDialogFragment(this)
        super.dismiss()
    }

    interface SuperLikeCallback {
        fun onComplete()
    }

    companion object {

        @JvmStatic
        fun newInstance(objectId: Long, pageSource: Int): SuperLikeDialog {
            val dialog = SuperLikeDialog()
            val bundle = Bundle()
            bundle.putLong("objectId", objectId)
            bundle.putInt("pageSource", pageSource)
            dialog.arguments = bundle
            return dialog
        }
    }
}
