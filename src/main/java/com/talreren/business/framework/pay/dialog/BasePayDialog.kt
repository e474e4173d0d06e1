/*
 * Creates Alipay or WeChat Pay orders through PayService and turns each payment channel's outcome
 * into one set of abstract callbacks that subclasses implement. createPayOrder picks the channel
 * by type code. The order callbacks then show a message dialog, open the Alipay app by URI, start
 * the Alipay SDK, or start the WeChat Pay SDK. WeChat results arrive as a local broadcast, handled
 * by a receiver that is registered in onCreate and removed in onDestroy. When the Alipay app is
 * opened by URI, the dialog stores the order id and sets a pending flag, and the next onStart
 * queries the payment status once to decide between success and error.
 */
package com.talreren.business.framework.pay.dialog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBinding
import com.talreren.base.dialog.DialogUtil
import com.talreren.base.util.LoadingManager
import com.talreren.base.util.ToastUtils
import com.talreren.business.R
import com.talreren.business.constants.PayPageSource
import com.talreren.business.framework.pay.alipay.Alipay
import com.talreren.business.framework.pay.entity.AlipayOrder
import com.talreren.business.framework.pay.entity.OrderStatusEntity
import com.talreren.business.framework.pay.entity.WechatPayOrder
import com.talreren.business.framework.pay.service.PayService
import com.talreren.business.framework.pay.wechat.WechatPay
import com.talreren.common.framework.network.ZAApiCallback
import com.talreren.common.framework.network.ZANetworkCallback
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.utils.ext.launchDelayed
import com.talreren.common.widget.BaseBindingDialogFragment
import com.talreren.lib.datasystem.DataSystem
import com.talreren.network.ZANetwork
import com.talreren.network.coroutine.ZACase
import com.talreren.network.coroutine.ext.createService

/**
 * description : 支付相关对话框的基类
 */
abstract class BasePayDialog<VB : ViewBinding> : BaseBindingDialogFragment<VB>() {
    /**
     * Sent as the second argument of getPaymentStatus during the renewal check; this class never
     * assigns it, so it stays 0 unless set from outside.
     */
    var payType = 0
    private var payCallbackReceiver: BroadcastReceiver? = null
    /**
     * Set only after the Alipay app is opened by URI; onStart consumes it so the status query runs
     * when the user comes back to this screen.
     */
    private var pendingRenewalCheck = false
    /**
     * Order whose status is queried on return; it starts as an empty string and is overwritten
     * with entity.orderId, which may be null.
     */
    private var orderId: String? = ""

    /**
     * 支付成功回调，子类根据回调做相应的处理
     */
    protected abstract fun onPaySuccess(delayMillis: Long = 2000L)

    /**
     * 支付失败回调，子类根据回调做相应的处理
     */
    protected abstract fun onPayError(err: String?)

    /**
     * 用户主动取消支付的回调
     */
    protected abstract fun onPayCancelled()

    /**
     * 支付成功并回调onPaySuccess之后调用
     */
    protected open fun onPayCompleted() = Unit

    /**
     * 支付宝订单创建成功回调
     */
    private val alipayOrderCallback = object : ZAApiCallback<AlipayOrder>() {
        override fun onSuccess(entity: AlipayOrder?) {
            LoadingManager.dismissLoading(activity)
            if (entity == null) return
            // When the server reports a payment within the past 24 hours, only windowContent is
            // shown and no payment is started.
            if (entity.hasPayIn24Hours) {
                showMessageDialog(entity.windowContent)
                return
            }

            val orderInfo = entity.orderInfo ?: return
            // An order string with this prefix is opened as an activity instead of being passed to
            // the SDK; the flag and order id are set only after startActivity returns, so a failed
            // launch leaves no pending check.
            if (orderInfo.startsWith("alipays://platformapi/startapp")) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(orderInfo))
                    startActivity(intent)
                    pendingRenewalCheck = true
                    orderId = entity.orderId
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.showToastText(context, "未检测到支付宝客户端")
                    DataSystem.newNamedCodeBuilder("/module_pay").record("支付宝连续自动续费签约失败，未检测到支付宝客户端")
                }
            } else {
                // Any other order string goes to the Alipay SDK, whose listener forwards to the
                // dialog; success calls onPaySuccess with its default 2000 ms and then
                // onPayCompleted.
                val alipay = Alipay.Builder(activity)
                    .setOrderInfo(entity.orderInfo)
                    .setListener(object : Alipay.OnAlipayListener {
                        override fun onPaySuccess() {
                            this@BasePayDialog.onPaySuccess()
                            this@BasePayDialog.onPayCompleted()
                        }

                        override fun onPayError(status: String?) {
                            this@BasePayDialog.onPayError(status)
                        }

                        override fun onPayCancel() {
                            this@BasePayDialog.onPayCancelled()
                        }
                    }).build()
                alipay.pay()
            }
        }

        override fun onBusinessError(code: String?, msg: String?) {
            super.onBusinessError(code, msg)
            LoadingManager.dismissLoading(activity)
            if (code != null && code.trim() == "-11503006") {
                // 该错误码目前不做额外处理
            }
            // The server message is shown as a toast for every business error.
            ToastUtils.showToastText(activity, msg)
        }

        override fun onEnd() {
            // Loading is also dismissed here, in addition to onSuccess and onBusinessError.
            LoadingManager.dismissLoading(activity)
        }
    }

    /**
     * 微信订单创建成功回调
     */
    private val wechatPayOrderCallback = object : ZAApiCallback<WechatPayOrder>() {

        override fun onSuccess(entity: WechatPayOrder?) {
            LoadingManager.dismissLoading(activity)
            if (entity == null) return
            if (entity.hasPayIn24Hours) {
                showMessageDialog(entity.windowContent)
                return
            }
            // Every field of the server's prepay order goes to the SDK unchanged; the result comes
            // back later through WechatPayCallbackReceiver, not through this callback.
            val wechatPay = WechatPay.Builder(activity)
                .setAppId(entity.appid)
                .setPartnerId(entity.partnerid)
                .setPrepayId(entity.prepayid)
                .setPackageValue(entity.packageValue)
                .setNonceStr(entity.noncestr)
                .setTimeStamp(entity.timestamp)
                .setSign(entity.sign)
                .build()
            wechatPay.pay()
        }

        override fun onBusinessError(code: String?, msg: String?) {
            super.onBusinessError(code, msg)
            LoadingManager.dismissLoading(activity)
            if (code != null && code.trim() == "-11503006") {
                // 该错误码目前不做额外处理
            }
            ToastUtils.showToastText(activity, msg)
        }

        override fun onEnd() {
            LoadingManager.dismissLoading(activity)
        }
    }

    /**
     * 支付回调广播 class,处理微信支付回调
     */
    private inner class WechatPayCallbackReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // The errCode mapping is: 0 means success followed by onPayCompleted, -2 means user
            // cancel, and -1 means error with an empty message. A missing extra defaults to -1 and
            // so counts as an error, while any other code is ignored.
            if ("com.talreren.near.android.action.wechatPayCallback" == intent.action) {
                val code = intent.getIntExtra("errCode", -1)
                when (code) {
                    0 -> {
                        onPaySuccess()
                        onPayCompleted()
                    }
                    -2 -> onPayCancelled()
                    -1 -> {
                        onPayError("")
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * 根据支付方式创建支付宝/微信支付订单
     * @param type 支付方式 13支付宝支付，7微信支付
     * @param skuDetailId 商品id
     * @param orderSourceId 关联对象id
     */
    fun createPayOrder(type: Int, skuDetailId: Long, orderSourceId: Long) {
        // Only 13 (Alipay) and 7 (WeChat) start an order; any other type does nothing and produces
        // no callback.
        when (type) {
            13 -> createAlipayOrder(skuDetailId, orderSourceId)
            7 -> createWechatPayOrder(skuDetailId, orderSourceId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered through LocalBroadcastManager, so only in-process broadcasts with this action
        // reach it; context!! requires the fragment to be attached when onCreate runs.
        payCallbackReceiver = WechatPayCallbackReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.talreren.near.android.action.wechatPayCallback")
        payCallbackReceiver?.let {
            LocalBroadcastManager.getInstance(context!!).registerReceiver(it, intentFilter)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the same receiver instance that onCreate registered.
        if (payCallbackReceiver != null) {
            LocalBroadcastManager.getInstance(context!!).unregisterReceiver(payCallbackReceiver!!)
        }
    }

    /**
     * 支付宝创建订单
     */
    private fun createAlipayOrder(productId: Long, objectId: Long) {
        // The request is built with ZACase.forLifecycle(this) and sends channel code 13,
        // PayPageSource.source, and the product and object ids; its result goes to
        // alipayOrderCallback.
        ZACase.forLifecycle(this).request {
            val service = PayService::class.createService()
            service.createAlipayOrder(13, PayPageSource.source, productId, objectId)
        }.callback(alipayOrderCallback)
    }

    /**
     * 微信创建订单
     */
    private fun createWechatPayOrder(productId: Long, objectId: Long) {
        // Same request shape as the Alipay order but with channel code 7, answered by
        // wechatPayOrderCallback.
        ZACase.forLifecycle(this).request {
            val service = PayService::class.createService()
            service.createWechatPayOrder(7, PayPageSource.source, productId, objectId)
        }.callback(wechatPayOrderCallback)
    }

    private fun checkPendingRenewal() {
        if (pendingRenewalCheck) {
            // The flag is cleared before querying, so each Alipay app launch triggers at most one
            // status check even if onStart runs again.
            pendingRenewalCheck = false
            checkAlipayRenewalPayResult()
        }
    }

    private fun checkAlipayRenewalPayResult() {
        // Waits 1500 ms in lifecycleScope after the screen starts again before asking the server
        // for the status of orderId.
        lifecycleScope.launchDelayed(1500) {
            ZANetwork.createLifecycleRequestManager(lifecycleProvider)
                .api(ZANetwork.createApi(PayService::class.java).getPaymentStatus(orderId, payType))
                .callback(object : ZANetworkCallback<ZAResponse<OrderStatusEntity>>() {
                    override fun onBusinessSuccess(response: ZAResponse<OrderStatusEntity>) {
                        // Only an explicit true from getPaymentSuccess counts as paid; null data,
                        // false or null all go to onPayError with an empty message. Success uses a
                        // 600 ms delay instead of the default 2000.
                        val entity = response.data as OrderStatusEntity?
                        if (entity != null && entity.getPaymentSuccess() == true) {
                            onPaySuccess(600)
                        } else {
                            onPayError("")
                        }
                    }

                    override fun onBusinessError(code: String?, msg: String?) {
                        super.onBusinessError(code, msg)
                        // When msg is null, toString() passes the text "null" to onPayError.
                        onPayError(msg.toString())
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        onPayError("")
                    }
                })
        }
    }


    /**
     * Shows a plain message with a confirm button that only closes the dialog.
     */
    private fun showMessageDialog(message: String?) {
        DialogUtil.createBuilder(context)
            .setMessage(message)
            .setPositiveButton(R.string.dialog_confirm, null)
            .show()
    }

    override fun onStart() {
        super.onStart()
        // onStart also runs when the user returns from the Alipay app, which is when a pending
        // renewal check fires.
        checkPendingRenewal()
    }
}
