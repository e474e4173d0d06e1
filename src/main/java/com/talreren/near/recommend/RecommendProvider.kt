/*
 * Exposes the recommend module's dialogs and preloading to other modules through an ARouter route,
 * so callers reach them by path through IRecommendProvider. Each show method builds a dialog from
 * its arguments, attaches a callback that forwards results to the caller's lambdas, and shows it
 * on the given fragment manager.
 */
package com.talreren.near.recommend

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.common.iprovider.IRecommendProvider
import com.talreren.near.recommend.dialog.CoinRechargeDialog
import com.talreren.near.recommend.dialog.RecommendMemberCenterDialog
import com.talreren.near.recommend.dialog.SuperLikeDialog
import com.talreren.near.recommend.ui.ReceiveSuperLikeListActivity

@Route(path = "/module_recommend/provider/RecommendProvider")
class RecommendProvider : IRecommendProvider {
    /**
     * Nothing needs setting up, so initialization by the router does nothing.
     */
    override fun init(context: Context?) {

    }

    override fun showMemberCenterDialog(fragmentManager: FragmentManager, paySuccess: () -> Unit, dismiss: (() -> Unit)?, itemId: Int) {
        val dialog = RecommendMemberCenterDialog.newInstance(itemId)
        // On payment success the dialog is dismissed before paySuccess runs; the optional dismiss
        // lambda is called only from the dialog's own onDismiss.
        dialog.setCallback(object : RecommendMemberCenterDialog.RecommendMemberCenterCallback {
            override fun onPaySuccess() {
                dialog.dismiss()
                paySuccess()
            }

            override fun onDismiss() {
                dismiss?.invoke()
            }
        })
        dialog.showDialog(fragmentManager)
    }

    override fun showRecommendDialog(fragmentManager: FragmentManager, content: Long, source: Int, dismiss: (() -> Unit)?) {
        val dialog = SuperLikeDialog.newInstance(content, source)
        dialog.setCallback(object : SuperLikeDialog.SuperLikeCallback {
            // Completion is reported through the optional dismiss lambda; this dialog gives the
            // caller no separate success callback.
            override fun onComplete() {
                dismiss?.invoke()
            }
        })
        dialog.showDialog(fragmentManager)
    }

    override fun showConfirmDialog(fragmentManager: FragmentManager, buyType: Int, title: String?, title2: String?, paySuccess: () -> Unit, dismiss: (() -> Unit)?) {
        val dialog = CoinRechargeDialog.newInstance(buyType, title, title2)
        // Same pattern as the member center dialog: dismiss then paySuccess on payment, and the
        // dismiss lambda when the dialog closes.
        dialog.setCallback(object : CoinRechargeDialog.CoinRechargeCallback {
            override fun onPaySuccess() {
                dialog.dismiss()
                paySuccess()
            }

            override fun onDismiss() {
                dismiss?.invoke()
            }
        })
        dialog.showDialog(fragmentManager)
    }

    override fun preloadRecommendData(context: Context) {
        // Preloading is done by starting the received super-like list screen with the given
        // context.
        ReceiveSuperLikeListActivity.start(context)
    }
}
