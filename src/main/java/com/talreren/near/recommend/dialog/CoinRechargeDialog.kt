/*
 * Shows a bottom-anchored, non-cancelable dialog for topping up coins, and pays for the chosen
 * package through the payment flow of BasePayDialog. The caller passes a coin cost, a description
 * and an avatar through the arguments; initView reads them and asks the view model for the package
 * list and the payment methods. The two observers in bindListeners fill the product grid and the
 * payment-method list, and they pick the server's default entries. Taps update selectedProductId
 * and selectedPayType, and the pay button sends both to createPayOrder. The pay result callbacks
 * show toasts, and on success they broadcast and notify the caller's CoinRechargeCallback.
 */
package com.talreren.near.recommend.dialog

import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager

import com.talreren.annotation.BroadcastUtil
import com.talreren.autotrack.manual.EventReporter
import com.talreren.base.util.CollectionUtils
import com.talreren.base.util.ToastUtils
import com.talreren.base.util.ViewsUtil
import com.talreren.base.widget.recyclerview.LayoutManager.FixOOBLinearLayoutManager
import com.talreren.business.account.AccountManager
import com.talreren.business.constants.PayPageSource
import com.talreren.business.entity.MemberCenterInfo
import com.talreren.business.entity.ProductsEntity
import com.talreren.business.framework.pay.dialog.BasePayDialog
import com.talreren.business.framework.pay.entity.PayType
import com.talreren.business.white_list.UrlKey
import com.talreren.business.white_list.WhiteListManager
import com.talreren.business.widget.itemDecoration.GridSpacingItemDecoration
import com.talreren.common.adapter.CommonBindingRecyclerViewAdapter
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.framework.network.api.Resource
import com.talreren.common.utils.ImageLoaderUtil
import com.talreren.common.utils.MainDialogManager
import com.talreren.common.utils.PhotoUrlUtils
import com.talreren.common.utils.ext.launchDelayed
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.common.web.h5.BaseHtmlActivity
import com.talreren.near.recommend.R
import com.talreren.near.recommend.adapter.CoinRechargeProductAdapter
import com.talreren.near.recommend.adapter.MemberCenterPayAdapter
import com.talreren.near.recommend.databinding.CoinRechargeDialogBinding
import com.talreren.near.recommend.model.CoinRechargeDialogViewModel

import org.jetbrains.anko.imageResource

/**
 *  desc   : 金币充值支付弹窗
 */
class CoinRechargeDialog : BasePayDialog<CoinRechargeDialogBinding>(), View.OnClickListener {
    private val viewModel: CoinRechargeDialogViewModel by viewModels()

    /**
     * Optional listener that is told about a paid order and about every dismiss; it may stay null.
     */
    private var callback: CoinRechargeCallback? = null

    private val productAdapter: CoinRechargeProductAdapter by lazy { CoinRechargeProductAdapter(context) }

    private val payAdapter: MemberCenterPayAdapter by lazy { MemberCenterPayAdapter(context) }

    /**
     * Filled from the arguments in initView; costCoin and description are only displayed, and
     * avatarUrl is only used to load the header image.
     */
    private var costCoin: Int = 0
    private var description: String? = null
    private var avatarUrl: String? = null

    private var payTypes: MutableList<PayType> = mutableListOf()
    private var products: List<ProductsEntity> = ArrayList()

    /**
     * Current payment-method code, starting at 13 until a server default replaces it; it is passed
     * unchanged to createPayOrder.
     */
    private var selectedPayType = 13
    /**
     * 0L means no package has been chosen, which holds until a server default or a tap sets it.
     */
    private var selectedProductId = 0L
    /**
     * Holds the selected package's price string, not a code; it is only reported as the event's
     * ext string, with "0" when the price is null.
     */
    private var selectedProductCode = ""

    interface CoinRechargeCallback {
        // 购买成功回调
        fun onPaySuccess()
        // 弹窗消失回调
        fun onDismiss()
    }

    fun setCallback(callback: CoinRechargeCallback?) {
        this.callback = callback
    }

    companion object {
        @JvmStatic
        fun newInstance(costCoin: Int, describe: String?, avatarUrl: String?): CoinRechargeDialog {
            val dialog = CoinRechargeDialog()
            val args = Bundle()
            args.putInt("cost_coin", costCoin)
            args.putString("describe", describe)
            args.putString("avatar_url", avatarUrl)
            dialog.arguments = args
            return dialog
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c
    }

    override fun initView() {
        EventReporter
                .create()
                .setActionTypeOne()
                .setResourceKey("near_common_nearCoinPayPage")
                .setExtInteger1(1)
                .flush()

        isCancelable = false
        setGravity(Gravity.BOTTOM)
        arguments?.apply {
            // getString with a default also returns "" when null was stored, so a null describe
            // shows as empty text.
            costCoin = getInt("cost_coin", 0)
            description = getString("describe", "")
            avatarUrl = getString("avatar_url", "")
        }
        getBinding().textViewThree.text = costCoin.toString()
        getBinding().textViewFive.text = description.toString()

        ImageLoaderUtil.loadImage(getBinding().imageViewTwo, PhotoUrlUtils.getSquareCropUrl(avatarUrl, dpToPx(36)))

        getBinding().recyclerViewTwo.apply {
            // Packages show in three columns, and the pay methods show in a vertical list below
            // them.
            layoutManager = GridLayoutManager(context, 3)
            itemAnimator = DefaultItemAnimator()
            adapter = productAdapter
            addItemDecoration(
                    GridSpacingItemDecoration()
                            .setSpacing(dpToPx(4), dpToPx(4), dpToPx(16), 0)
                            .setEdgeSpacing(0, 0, 0)
            )
        }
        getBinding().recyclerViewOne.apply {
            layoutManager = FixOOBLinearLayoutManager(activity)
            itemAnimator = DefaultItemAnimator()
            adapter = payAdapter
        }
        // Both loads are asynchronous; their results arrive through the LiveData observed in
        // bindListeners.
        viewModel.getCoinRechargeInfo()
        viewModel.getPayWay()
    }

    /**
     * Makes the two 《…》 titles in the agreement text clickable; the names mix the positions: the
     * *Start values hold the first 《 and first 》, and the *End values hold the second ones. For
     * "同意《用户协议》和《隐私政策》" the values are 2, 9, 7 and 14, so the spans cover [2,8) and [9,15),
     * brackets included.
     */
    private fun setupAgreementLinks() {
        val agreement = SpannableString(getBinding().textViewFour.text)
        val privacyStart = agreement.indexOf("《", 0)
        val privacyEnd = agreement.indexOf("《", privacyStart + 1)
        val userStart = agreement.indexOf("》", 0)
        val userEnd = agreement.indexOf("》", userStart + 1)
        // indexOf returns -1 when a bracket is missing, so with fewer than two pairs the check
        // fails and the text keeps no links; with only one pair, both *End values are -1 and -1 <
        // -1 is false.
        if (privacyStart < userStart && privacyEnd < userEnd) {
            agreement.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // lastClickTime is shared by both links, so a second tap on either
                            // link within 1000 ms of the last opened page is ignored.
                            val intervalTime = System.currentTimeMillis() - lastClickTime
                            if (intervalTime >= 1000L) {
                                openUserAgreement(7)
                                lastClickTime = System.currentTimeMillis()
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            // Only turns off the underline; colour and bold come from the separate
                            // spans below.
                            ds.isUnderlineText = false
                        }
                    },
                    privacyStart,
                    userStart + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            agreement.setSpan(
                    ForegroundColorSpan(getThemeColor()),
                    privacyStart,
                    userStart + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            agreement.setSpan(
                    StyleSpan(Typeface.BOLD),
                    privacyStart,
                    userStart + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            agreement.setSpan(
                    ForegroundColorSpan(getThemeColor()),
                    privacyStart,
                    userStart + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            agreement.setSpan(
                    StyleSpan(Typeface.BOLD),
                    privacyStart,
                    userStart + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            agreement.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            val intervalTime = System.currentTimeMillis() - lastClickTime
                            if (intervalTime >= 1000L) {
                                openPrivacyAgreement(7)
                                lastClickTime = System.currentTimeMillis()
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = false
                        }
                    },
                    privacyEnd,
                    userEnd + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            
            agreement.setSpan(
                    ForegroundColorSpan(getThemeColor()),
                    privacyEnd,
                    userEnd + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            agreement.setSpan(
                    StyleSpan(Typeface.BOLD),
                    privacyEnd,
                    userEnd + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            getBinding().textViewFour.apply {
                // A highlight colour of 0 is fully transparent, which hides the tap flash;
                // LinkMovementMethod is what sends touches to the ClickableSpans.
                highlightColor = 0
                movementMethod = LinkMovementMethod.getInstance()
                setText(agreement, TextView.BufferType.SPANNABLE)
            }
        }
    }

    override fun getWindowAnimations(): Int {
        return R.style.a
    }

    override fun bindListeners() {
        // The observers are tied to this dialog's lifecycle, so late results are dropped once it
        // is destroyed.
        viewModel.coinRechargeInfoLiveData.observe(this) {
            onProductsLoaded(it)
        }

        viewModel.payWays.observe(this) {
            onPayTypesLoaded(it)
        }
        // Needs textViewFour to already hold its layout text, because the spans are built from
        // that text.
        setupAgreementLinks()
    }

    override fun initData() {
        // The throttled listeners all route to onClick, where the view decides the action.
        ViewsUtil.setOnThrottledClickListener(getBinding().appImageView, this)
        ViewsUtil.setOnThrottledClickListener(getBinding().drawableTextView, this)
        ViewsUtil.setOnThrottledClickListener(getBinding().relativeLayout, this)
        // A tap updates the selection state and the adapter's highlight together, so the pay
        // button always sends the highlighted package.
        productAdapter.setOnItemClickListener(object : CommonBindingRecyclerViewAdapter.OnItemClickListener<ProductsEntity> {
            override fun onItemClick(position: Int, itemEntity: ProductsEntity) {
                selectedProductId = itemEntity.productId ?: 0L
                productAdapter.selectProduct(selectedProductId)
                selectedProductCode = itemEntity.price ?: "0"

                EventReporter
                        .create()
                        .setActionTypeTwo()
                        .setResourceKey("near_rec_paymentFloatPage ")
                        .setExtInteger1(2)
                        .setExtString1(selectedProductCode)
                        .setExtInteger3(PayPageSource.source)
                        .flush()
            }
        })
        payAdapter.setOnItemClickListener(object : CommonBindingRecyclerViewAdapter.OnItemClickListener<PayType> {
            override fun onItemClick(position: Int, itemEntity: PayType) {
                // Keeps only the numeric code; the icon and title in the collapsed row are not
                // refreshed here.
                selectedPayType = itemEntity.payType
                payAdapter.selectPayType(selectedPayType)
            }
        })
    }

    override fun onClick(view: View) {
        when (view) {
            getBinding().appImageView -> {
                dismiss()
            }
            getBinding().drawableTextView -> {
                EventReporter
                        .create()
                        .setActionTypeTwo()
                        .setResourceKey("near_common_nearCoinPayPage")
                        .setExtInteger1(2)
                        .flush()
                // Sends whatever is selected at that moment; if no default arrived and nothing was
                // tapped, the product id is still 0L.
                createPayOrder(selectedPayType, selectedProductId, AccountManager.getInstance().userId)
            }
            getBinding().relativeLayout -> {
                // The collapsed row is replaced by the full payment-method list; nothing here
                // collapses it again.
                getBinding().relativeLayout.setGone()
                getBinding().recyclerViewOne.setVisible()
            }
        }
    }

    override fun showDialog(manager: FragmentManager?) {
        super.showDialog(manager)
        // Registered with MainDialogManager here and removed in dismiss, so showing and dismissing
        // go through these two overrides.
        MainDialogManager.addDialogFragment(this)
    }

    override fun onPayCancelled() {
        ToastUtils.showToastText(context, getString(R.string.m))
    }

    override fun onPayError(message: String?) {
        ToastUtils.showToastText(context, getString(R.string.n))
    }

    override fun onPaySuccess(orderId: Long) {
        // Runs in lifecycleScope, so the toast, broadcast and callback are cancelled if the
        // dialog's lifecycle ends first.
        lifecycleScope.launchDelayed(orderId) { 
            ToastUtils.showToastText(context, context?.getString(com.talreren.business.R.string.n))
            // Other receivers learn about the purchase through this action string, without any
            // extras.
            BroadcastUtil.sendBroadcastsWithoutExtras(context, "action_pay_coin_success")
            callback?.onPaySuccess()
        }
    }

    private fun getThemeColor(): Int {
        // Falls back to 0 (transparent) when the fragment has no context, so the spans are still
        // built without crashing.
        return if (context != null) {
            ContextCompat.getColor(context!!, com.talreren.near.login.R.color.d)
        } else 0
    }

    override fun dismiss() {
        // The callback runs before removal and the real dismiss, so it is also called on the close
        // button and on any other dismiss that goes through this override.
        callback?.onDismiss()
        MainDialogManager.removeDialogFragment(this)
        super.dismiss()
    }

    private fun openPrivacyAgreement(source: Int) {
        // Adds the caller's source as a query parameter to the URL from the white list, then opens
        // it in the HTML page with a localized title.
        val uri = Uri.parse(WhiteListManager.getUrlWithFallback(UrlKey.Key.PRIVACY_AGREEMENT))
        val builder = uri.buildUpon()
        builder.appendQueryParameter("source", source.toString())
        BaseHtmlActivity.startUrlWithTitle(context, builder.toString(), getString(R.string.p))
    }

    private fun openUserAgreement(source: Int) {
        val uri = Uri.parse(WhiteListManager.getUrlWithFallback(UrlKey.Key.USER_AGREEMENT))
        val builder = uri.buildUpon()
        builder.appendQueryParameter("source", source.toString())
        BaseHtmlActivity.startUrlWithTitle(context, builder.toString(), getString(R.string.H))
    }

    /**
     * Time of the last agreement page opened from either link; 0 lets the first tap through.
     */
    private var lastClickTime = 0L

    /**
     * Applies a successful load only; failures and null data leave the balance and the grid
     * unchanged.
     */
    private fun onProductsLoaded(resource: Resource<MemberCenterInfo>) {
        if (resource.isSuccess() && resource.data != null) {
            resource.data?.apply {
                getBinding().textViewTwo.text = balance.toString()
                // 刷新会员商品列表
                if (CollectionUtils.isNotEmpty(this.products)) {
                    this@CoinRechargeDialog.products = this.products ?: ArrayList()
                    // The loop does not stop at the first match, so if several packages are marked
                    // default the last one wins; with none, the earlier selection stays.
                    this@CoinRechargeDialog.products.forEach {
                        if (it.defaultSelect == true) {
                            selectedProductId = it.productId ?: 0L
                            selectedProductCode = it.price ?: "0"
                        }
                    }
                    // The selection is set before the items are replaced, so the new list is drawn
                    // with the default package already highlighted.
                    productAdapter.selectProduct(selectedProductId)
                    productAdapter.replaceItems(this@CoinRechargeDialog.products)
                }
                if (CollectionUtils.isNotEmpty(privileges)) {
                    privileges?.size
                }
            }
        }
    }

    /**
     * Fills the payment-method list and picks the server default; an empty or failed result keeps
     * the existing list and selection.
     */
    private fun onPayTypesLoaded(resource: Resource<ZAResponse.ListData<PayType>>) {
        if (resource.isSuccess() && resource.data != null) {
            var selectedPayTypeEntity: PayType? = null
            if (CollectionUtils.isNotEmpty(resource.data?.list)) {
                payTypes = resource.data?.list!!
                payAdapter.replaceItems(payTypes)
                // As with products, the last entry marked default wins; if none is marked, the
                // entity stays null and the collapsed row is not changed.
                payTypes.forEachIndexed { index, payTypeEntity ->
                     if (payTypeEntity.isSelectedByDefault()) {
                         selectedPayType = payTypes[index].payType
                         selectedPayTypeEntity = payTypeEntity
                     }
                }
                payAdapter.selectPayType(selectedPayType)
                updatePayTypeView(selectedPayTypeEntity)
            }
        }
    }

    /**
     * Only codes 13 and 7 have icons; any other code keeps the current icon but still updates the
     * title, and a null entity changes nothing.
     */
    private fun updatePayTypeView(selectedPayTypeEntity: PayType?) {
        selectedPayTypeEntity?.apply {
            when (this.payType) {
                13 -> {
                    getBinding().imageViewOne.imageResource = R.drawable.x
                }
                7 -> {
                    getBinding().imageViewOne.imageResource = R.drawable.y
                }
            }
            getBinding().textViewOne.text = this.title
        }
    }
}
