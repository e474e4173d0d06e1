/*
 * Drives payment for binding-based activities: a subclass calls createPayOrder, which asks
 * PayService for a WeChat or Alipay order and hands the returned data to the matching payment SDK.
 * WeChat results come back as a local broadcast, caught by the inner receiver that is registered
 * in onCreate and removed in onDestroy. Ordinary Alipay results arrive through the SDK listener.
 * For an Alipay signing link, the activity opens the link externally, keeps the order id and a
 * pending flag, and on the next onStart queries the order status after a delay. Outcomes reach the
 * subclass through its success, confirmation, failure and cancellation hooks.
 */
package com.talreren.business.framework.pay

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
import com.talreren.common.base.mvvm.BaseTitleTransparentBindingActivity
import com.talreren.common.framework.network.ZAApiCallback
import com.talreren.common.framework.network.ZANetworkCallback
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.utils.ext.launchDelayed
import com.talreren.lib.datasystem.DataSystem
import com.talreren.log.LogUtils
import com.talreren.network.ZANetwork
import com.talreren.network.coroutine.ZACase
import com.talreren.network.coroutine.ext.createInstance

/**
 * 基类 Activity，提供支付完成后的回调。如微信支付完成后接收广播、支付宝不返回当前 app 时运行处理
 */
abstract class BaseBindingPayActivity<VB : ViewBinding> : BaseTitleTransparentBindingActivity<VB>() {

    /**
     * Read through getPaymentType and sent as the payment type in the status query made by
     * checkAlipayRenewalPayResult.
     */
    private var paymentType = 0

    /**
     * The order whose status checkAlipayRenewalPayResult queries; it is assigned only after an
     * Alipay signing link has been launched without an exception.
     */
    private var orderId: String? = ""

    /**
     * 广播接收者，接收微信支付回调
     */
    private var wechatPayReceiver: BroadcastReceiver? = null

    /**
     * 有跳转支付宝进行支付。回到应用时直接执行 checkAlipayRenewalPayResult()
     */
    private var pendingRenewalCheck = false

    /**
     * Registers with the app-local broadcast manager, so only broadcasts sent inside this process
     * with action WXPAY_CALLBACK reach the receiver.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //广播监听微信支付结果
        wechatPayReceiver = WechatPayCallbackReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(WXPAY_CALLBACK)
        wechatPayReceiver?.let {
            LocalBroadcastManager.getInstance(this)
                    .registerReceiver(it, intentFilter)
        }
    }

    /**
     * Unregisters the same instance registered in onCreate; a WeChat result broadcast after this
     * point no longer reaches this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        //注销广播
        wechatPayReceiver?.let {
            LocalBroadcastManager.getInstance(this)
                    .unregisterReceiver(it)
        }
    }

    /**
     * onStart runs again when the user comes back from the external Alipay app, which is where a
     * pending signing check is picked up.
     */
    override fun onStart() {
        super.onStart()
        resumeRenewalCheck()
    }

    /**
     * 创建支付订单
     *
     * @param type      支付类型
     * @param productId 产品 id
     * @param objectId  产品关联对象id
     */
    open fun createPayOrder(
        type: Int,
        productId: Long,
        objectId: Long
    ) {
        // Type 7 goes to WeChat and 13 to Alipay, matching the companion constants; any other
        // value is ignored and no request is made.
        when (type) {
            PAY_TYPE_WECHAT -> {
                // 微信支付
                createWechatPayOrder(productId, objectId)
            }
            PAY_TYPE_ALI_PAY -> {
                // 支付宝支付
                createAlipayOrder(productId, objectId)
            }
            else -> {
            }
        }
    }

    fun getPaymentType(): Int = paymentType

    /**
     * 待续费支付回调
     */
    fun resumeRenewalCheck() {
        if (pendingRenewalCheck) {
            // The flag is cleared before the check, so later onStart calls do not query the status
            // a second time for the same signing.
            pendingRenewalCheck = false
            checkAlipayRenewalPayResult()
        }
    }

    /**
     * 支付成功回调处理
     */
    open fun onPayConfirmed() {
    }

    /**
     * 支付失败回调处理
     */
    abstract fun onPayFailed(status: String?)

    /**
     * 支付取消回调处理
     */
    abstract fun onPayCancelled()

    /**
     * 支付成功处理
     */
    abstract fun handlePaySuccess(delayTimeMills: Long = 2000L)

    /**
     * 弹框提示
     */
    open fun showMessageDialog(message: String?) {
        // Used by both order callbacks to show the server's windowContent when a payment was
        // already made within 24 hours; subclasses may override it to present the message
        // differently.
        DialogUtil.createBuilder(context)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_confirm, null)
                .show()
    }

    /**
     * 支付宝下单回调
     */
    private val alipayOrderCallback = object : ZAApiCallback<AlipayOrder>() {
        // A null order only dismisses the loading indicator and does nothing further.
        override fun onSuccess(alipayOrder: AlipayOrder?) {
            LoadingManager.dismissLoading(activity)
            if (alipayOrder != null) {
                if (alipayOrder.hasPayIn24Hours) {
                    //24小时内有充值记录
                    showMessageDialog(alipayOrder.windowContent)
                    return
                }
                val alipayOrderInfo = alipayOrder.orderInfo
                if (alipayOrderInfo != null) {
                    // An order string with this prefix is a link for an external app to sign
                    // continuous auto-renewal, not an SDK order string; any other value is passed
                    // to the Alipay SDK.
                    if (alipayOrderInfo.startsWith("alipays://platformapi/startapp")) {
                        try {
                            //未签约。去签约
                            startActivity(
                                    Intent(
                                            "android.intent.action.VIEW",
                                            Uri.parse(alipayOrderInfo)
                                    )
                            )
                            // The flag and order id are set only after startActivity returns
                            // normally, so a failed launch leaves no pending check; onStart on
                            // return then calls checkAlipayRenewalPayResult with this order id.
                            this@BaseBindingPayActivity.pendingRenewalCheck = true
                            this@BaseBindingPayActivity.orderId = alipayOrder.orderId
                        } catch (e: Exception) {
                            // startActivity throws when no installed app handles the VIEW intent;
                            // the user gets a toast and the failure is logged to DataSystem under
                            // MODULE_NAME_PAY.
                            e.printStackTrace()
                            ToastUtils.showToastText(this@BaseBindingPayActivity.context,
                                    "未检测到支付宝客户端"
                            )
                            DataSystem.newNamedCodeBuilder(MODULE_NAME_PAY)
                                    .log("支付宝连续自动续费签约失败，未检测到支付宝客户端")
                        }
                    } else {
                        //非连续自动续费订单支付
                        Alipay.Builder(activity)
                                .setOrderInfo(alipayOrder.orderInfo)
                                .setListener(object : Alipay.OnAlipayListener {
                                    override fun onPayCancel() {
                                        this@BaseBindingPayActivity.onPayCancelled()
                                    }

                                    override fun onPayError(status: String?) {
                                        this@BaseBindingPayActivity.onPayFailed(status)
                                    }

                                    override fun onPaySuccess() {
                                        // Runs handlePaySuccess with its declared default of 2000
                                        // ms, then onPayConfirmed; the renewal path calls
                                        // handlePaySuccess(600) instead and never calls
                                        // onPayConfirmed.
                                        handlePaySuccess()
                                        this@BaseBindingPayActivity.onPayConfirmed()
                                    }

                                })
                                .build()
                                .pay()
                    }
                }
            }
        }

        override fun onEnd() {
            LoadingManager.dismissLoading(activity)
        }

        override fun onBusinessError(code: String?, message: String?) {
            super.onBusinessError(code, message)
            LoadingManager.dismissLoading(activity)
            val pendingOrderCode =
                code?.trim { char -> char.code <= ' '.code } ?: ""
            if (pendingOrderCode == "-11503006") {
                ToastUtils.showToastText(activity,
                        message
                )
                return
            }
            ToastUtils.showToastText(activity,
                    message
            )
        }
    }

    /**
     * 支付宝下单接口
     */
    open fun createAlipayOrder(productId: Long, objectId: Long) {
        // The same PayPageSource.source value is also sent with the order request below.
        LogUtils.info("支付来源: " + PayPageSource.source)
        ZACase.forLifecycle(this)
                .request {
                    // Sends type 13 with the page source, product id and object id;
                    // alipayOrderCallback receives the result.
                    PayService::class.createInstance()
                            .createAlipayOrder(
                                    PAY_TYPE_ALI_PAY,
                                    PayPageSource.source,
                                    productId,
                                    objectId
                            )
                }
                .callback(alipayOrderCallback)
    }

    /**
     * 微信支付下单回调
     */
    private val wechatPayOrderCallback = object : ZAApiCallback<WechatPayOrder>() {
        override fun onSuccess(wechatInfo: WechatPayOrder?) {
            LoadingManager.dismissLoading(activity)
            if (wechatInfo != null) {
                if (wechatInfo.hasPayIn24Hours) {
                    //24小时内有充值记录
                    showMessageDialog(wechatInfo.windowContent)
                    return
                }
                // The signed fields from the server are passed through unchanged; the payment
                // outcome does not return here but arrives as a WXPAY_CALLBACK broadcast handled
                // by WechatPayCallbackReceiver.
                WechatPay.Builder(activity)
                        .setAppId(wechatInfo.appid)
                        .setPartnerId(wechatInfo.partnerid)
                        .setPrepayId(wechatInfo.prepayid)
                        .setPackageValue(wechatInfo.packageValue)
                        .setNonceStr(wechatInfo.noncestr)
                        .setTimeStamp(wechatInfo.timestamp)
                        .setSign(wechatInfo.sign)
                        .build()
                        .pay()
            }
        }

        override fun onEnd() {
            LoadingManager.dismissLoading(activity)
        }

        override fun onBusinessError(code: String?, message: String?) {
            super.onBusinessError(code, message)
            LoadingManager.dismissLoading(activity)
            val pendingOrderCode =
                code?.trim { char -> char.code <= ' '.code } ?: ""
            if (pendingOrderCode == "-11503006") {
                ToastUtils.showToastText(activity,
                        message
                )
                return
            }
            ToastUtils.showToastText(activity,
                    message
            )
        }
    }

    /**
     * 微信支付下单接口
     */
    open fun createWechatPayOrder(productId: Long, objectId: Long) {
        // Unlike createAlipayOrder, this does not log the page source before sending type 7.
        ZACase.forLifecycle(this)
                .request {
                    PayService::class.createInstance()
                            .createWechatPayOrder(
                                    PAY_TYPE_WECHAT,
                                    PayPageSource.source,
                                    productId,
                                    objectId
                            )
                }
                .callback(wechatPayOrderCallback)
    }

    /**
     * 连续自动支付回调后，延迟一定时间检测订单支付状态
     */
    fun checkAlipayRenewalPayResult() {
        // Delays the status query by 1500 ms inside lifecycleScope, so the coroutine is cancelled
        // if the activity is destroyed before it runs.
        lifecycleScope.launchDelayed(1500L) {
            ZANetwork.createLifecycleRequestManager(lifecycleProvider)
                    .request(
                            ZANetwork.createApi(PayService::class.java)
                                    .getPaymentStatus(
                                            this@BaseBindingPayActivity.orderId,
                                            this@BaseBindingPayActivity.getPaymentType()
                                    )
                    )
                    .callback(object : ZANetworkCallback<ZAResponse<OrderStatusEntity>>() {
                        override fun onBusinessSuccess(response: ZAResponse<OrderStatusEntity>) {
                            val payOrder: OrderStatusEntity? =
                                response.data as OrderStatusEntity?
                            if (payOrder?.getPaymentSuccess() == true) {
                                // Uses a 600 ms delay, shorter than the 2000 ms default, because
                                // this query already waited 1500 ms.
                                handlePaySuccess(600)
                            } else {
                                //支付失败
                                onPayFailed("")
                            }
                        }

                        override fun onBusinessError(code: String?, message: String?) {
                            super.onBusinessError(code, message)
                            //正常业务码错误
                            onPayFailed(message.toString())
                        }

                        // Network or parsing failures are reported as a failure with an empty
                        // status, the same as an unpaid order.
                        override fun onError(t: Throwable?) {
                            super.onError(t)
                            //网络不通，接口失败
                            onPayFailed("")
                        }
                    })
        }
    }

    /**
     * 微信支付广播接收者
     */
    inner class WechatPayCallbackReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Intents without the errCode extra default to -1 and count as failure; codes other
            // than 0, -1 and -2 are ignored.
            if (WXPAY_CALLBACK == intent.action) {
                // 0 成功，-1 失败，-2 用户取消
                when (intent.getIntExtra(ERR_CODE, -1)) {
                    0 -> {
                        // Success calls handlePaySuccess with its 2000 ms default and then
                        // onPayConfirmed, the same order as the Alipay SDK path.
                        handlePaySuccess()
                        onPayConfirmed()
                    }
                    -2 -> onPayCancelled()
                    -1 -> onPayFailed("")
                    else -> {
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The action the receiver filters on; the result code is read from the extra named by
         * ERR_CODE.
         */
        private const val WXPAY_CALLBACK = "com.talreren.near.android.action.wechatPayCallback"
        private const val ERR_CODE = "errCode"
        private const val MODULE_NAME_PAY = "/module_pay"
        /**
         * Type codes sent to PayService with each order request and matched by createPayOrder.
         */
        private const val PAY_TYPE_WECHAT = 7
        private const val PAY_TYPE_ALI_PAY = 13
    }
}
