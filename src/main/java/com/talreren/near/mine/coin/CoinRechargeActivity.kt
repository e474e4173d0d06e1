/*
 * Coin recharge screen: it shows the user's coin balance and a three-column grid of products, lets
 * the user pick one, and pays for it through BaseBindingPayActivity's createPayOrder. Data arrives
 * from CoinRechargeViewModel's coinRechargeInfo and payTypes observers, which feed
 * onMemberInfoLoaded (balance and product list) and onPayWaysLoaded (the PayWayDialog). The
 * selected product id, price and coin-count text are shared fields: the default selection and item
 * clicks write them, and the dialog and the order read them. Observers are registered in
 * initViewData before loadCoinRechargeInfo is called. After a successful payment the screen either
 * closes with RESULT_OK and the incoming object_id or reloads its data.
 */
package com.talreren.near.mine.coin

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.annotation.BroadcastUtil
import com.talreren.autotrack.manual.EventReporter
import com.talreren.base.util.CollectionUtils
import com.talreren.base.util.ToastUtils
import com.talreren.business.account.cache.MyBasicProfileCache
import com.talreren.business.constants.PayPageSource
import com.talreren.business.entity.MemberCenterInfo
import com.talreren.business.entity.ProductsEntity
import com.talreren.business.framework.pay.BaseBindingPayActivity
import com.talreren.business.framework.pay.PayWayDialog
import com.talreren.business.framework.pay.entity.PayType
import com.talreren.business.white_list.UrlKey
import com.talreren.business.white_list.WhiteListManager
import com.talreren.business.widget.itemDecoration.GridSpacingItemDecoration
import com.talreren.common.adapter.CommonBindingRecyclerViewAdapter
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.framework.network.api.Resource
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.launchDelayed
import com.talreren.common.utils.ext.throttleClick
import com.talreren.common.web.h5.BaseHtmlActivity
import com.talreren.near.mine.R
import com.talreren.near.mine.adapter.CoinRechargeAdapter
import com.talreren.near.mine.databinding.ActivityCoinRechargeBinding

@Route(path = "/module_mine/mine/CoinRechargeActivity")
class CoinRechargeActivity : BaseBindingPayActivity<ActivityCoinRechargeBinding>() {
    /**
     * Shared by both agreement links, so a tap on either one blocks both for 1000 ms.
     */
    private var lastClickTime: Long = 0
    /**
     * Zero means no product has been chosen yet; it is also the fallback when a product has a null
     * productId.
     */
    private var selectedProductId: Long = 0
    /**
     * Read from the launching intent's "object_id" extra and handed back unchanged in finish().
     */
    private var objectId: Long = 0
    private var payWayDialog: PayWayDialog? = null
    /**
     * Set only in handlePaySuccess; finish() checks it to decide whether to return RESULT_OK.
     */
    private var paySucceeded: Boolean = false

    private val viewModel: CoinRechargeViewModel by viewModels()

    //适配器
    private val adapter: CoinRechargeAdapter by lazy {
        CoinRechargeAdapter(context)
    }
    /**
     * Replaced with each successful non-empty product list from the server.
     */
    var products: List<ProductsEntity> = ArrayList()

    //金额和描述固定下
    var price: String = ""
    var coinCountText: String = ""

    /**
     * Falls back to 0 when context is null, which colours the links fully transparent.
     */
    private val linkColor: Int
        get() = context?.let { ContextCompat.getColor(it, com.talreren.near.login.R.color.d) } ?: 0

    /**
     * On success, the balance is always shown, but the product list is replaced only when it is
     * non-empty. Otherwise the old list and selection stay. Error states show the network error
     * view, which onReload can recover from. Any other state, or success with null data, changes
     * nothing.
     */
    private fun onMemberInfoLoaded(resource: Resource<MemberCenterInfo>) {
        when {
            resource.isSuccess() && resource.data != null -> {
                val memberCenterInfo = resource.data!!
                binding.tvCoinCount.text = memberCenterInfo.balance.toString()
                if (CollectionUtils.isNotEmpty(resource.data?.products)) {
                    val productsData: List<ProductsEntity> = resource.data?.products!!
                    products = productsData
                    // Every product with defaultSelect true overwrites the selection, so if
                    // several are flagged the last one wins. If none is flagged, the previous
                    // selection and price are kept.
                    products?.forEachIndexed { index, product ->
                        if (product.defaultSelect == true) {
                            selectedProductId = products?.get(index)?.productId ?: 0
                            price = products?.get(index)?.price ?: "0"
                            coinCountText = "${products?.get(index)?.amount}个靠近币"
                        }
                    }
                    // The selected id is set before replaceItems, so the new items are bound with
                    // the right highlight.
                    adapter.setSelectedProductId(selectedProductId)
                    adapter.replaceItems(products)
                }
                if (CollectionUtils.isNotEmpty(resource.data?.privileges)) {
                    resource.data?.privileges?.size
                }
            }

            resource.isBusinessError() || resource.isError() -> {
                showNetErrorView()
            }
        }
    }

    /**
     * The source value is appended as a query parameter. For example, 7 gives "...?source=7" on
     * the user-agreement URL, which opens in BaseHtmlActivity with a string-resource title.
     */
    private fun openUserAgreement(productPageSource: Int) {
        val builtUri =
            Uri.parse(WhiteListManager.getUrlWithFallback(UrlKey.Key.USER_AGREEMENT)).buildUpon()
        builtUri.appendQueryParameter("source", productPageSource.toString())
        BaseHtmlActivity.startUrlWithTitle(
            context,
            builtUri.toString(),
            this.getString(R.string.k1)
        )
    }

    /**
     * Works the same way as openUserAgreement, but for the privacy-agreement URL and title.
     */
    private fun openPrivacyAgreement(productPageSource: Int) {
        val builtUri =
            Uri.parse(WhiteListManager.getUrlWithFallback(UrlKey.Key.PRIVACY_AGREEMENT))
                .buildUpon()
        builtUri.appendQueryParameter("source", productPageSource.toString())
        BaseHtmlActivity.startUrlWithTitle(
            context,
            builtUri.toString(),
            this.getString(R.string.K0)
        )
    }

    /**
     * Makes the first and second 《…》 spans in tvTip tappable. For "读《A》和《B》", the indices are 1,
     * 5, 3 and 7, so the spans cover [1,4) and [5,8), with end+1 taking in the closing bracket.
     * This reads tvTip's text as it is when called from initViewData.
     */
    private fun setupAgreementLinks() {
        val spannableString = SpannableString(binding.tvTip.text)
        val agreement1Start: Int =
            spannableString.indexOf("《", 0, false)
        val agreement2Start: Int =
            spannableString.indexOf("《", agreement1Start + 1, false)
        val agreement1End: Int =
            spannableString.indexOf("》", 0, false)
        val agreement2End: Int =
            spannableString.indexOf("》", agreement1End + 1, false)
        val userAgreement =
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (System.currentTimeMillis() - lastClickTime >= 1000L) {
                        openUserAgreement(7)
                        lastClickTime = System.currentTimeMillis()
                    }
                }

                // The default link underline is turned off; the colour comes from the separate
                // ForegroundColorSpan.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
        val privacy =
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (System.currentTimeMillis() - lastClickTime >= 1000L) {
                        openPrivacyAgreement(7)
                        lastClickTime = System.currentTimeMillis()
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
        // Spans are added only when each opening bracket comes before its closing one. If the
        // brackets are missing or out of order, the text is left as plain text.
        if (agreement1Start < agreement1End && agreement2Start < agreement2End) {
            spannableString.setSpan(
                userAgreement,
                agreement1Start,
                agreement1End + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(linkColor),
                agreement1Start,
                agreement1End + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                agreement1Start,
                agreement1End + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(linkColor),
                agreement1Start,
                agreement1End + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                StyleSpan(
                    Typeface.BOLD
                ),
                agreement1Start,
                agreement1End + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                privacy,
                agreement2Start,
                agreement2End + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(linkColor),
                agreement2Start,
                agreement2End + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                StyleSpan(
                    Typeface.BOLD
                ),
                agreement2Start,
                agreement2End + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // A transparent highlight hides the press highlight that LinkMovementMethod would
            // otherwise draw. LinkMovementMethod itself is needed for ClickableSpan taps to fire.
            binding.tvTip.highlightColor = Color.TRANSPARENT
            binding.tvTip.movementMethod = LinkMovementMethod.getInstance()
            binding.tvTip.setText(spannableString, TextView.BufferType.SPANNABLE)
        }
    }

    override fun getBackgroundRes(): Int {
        return R.drawable.g
    }

    override fun isBackgroundApplied(): Boolean {
        return true
    }

    override fun getBindingLayoutId(): Int {
        return R.layout.e
    }

    override fun bindListener() {
        binding.tvPay.throttleClick {
            // Pay does nothing until products have loaded.
            val count = adapter.getItemCount()
            if (count > 0) {
                // The click event is reported with ext value 2 (the page view in init uses 1). The
                // pay types are then requested, and the result arrives in onPayWaysLoaded.
                val reporter =
                    EventReporter.create()
                        .setActionTypeTwo().setResourceKey("near_me_nearCoin").setExtInteger1(2)
                reporter.flush()

                viewModel.loadPayTypes()
            }
        }
        binding.tvCoinLabel.throttleClick {
            CoinDetailListActivity.start(context = context)
        }
    }

    override fun init() {
        setTitle(R.string.q)

        val intent = intent
        if (intent != null) {
            // Defaults to 0 when the extra is absent.
            objectId = intent.getLongExtra("object_id", 0)
        }

        val reporter =
            EventReporter.create()
                .setActionTypeOne().setResourceKey("near_me_nearCoin").setExtInteger1(1)
        reporter.flush()
    }


    override fun initViewData() {
        binding.tvCoinCount.typeface =
            Typeface.createFromAsset(
                context?.assets,
                "BebasNeue-Regular.ttf"
            )

        // These locals only hold the objects while they are built; the RecyclerView keeps them
        // after that.
        var mLayoutManager: GridLayoutManager? = null
        var mItemAnimator: DefaultItemAnimator? = null
        var mItemDecoration: GridSpacingItemDecoration? = null
        binding.rvPrices.run {
            mLayoutManager = GridLayoutManager(context, 3)
            layoutManager = mLayoutManager
            mItemAnimator = DefaultItemAnimator()
            itemAnimator = mItemAnimator
            adapter = this@CoinRechargeActivity.adapter
            mItemDecoration = GridSpacingItemDecoration()
            addItemDecoration(
                mItemDecoration!!.setSpacing(4.dpToPx(), 4.dpToPx(), 16.dpToPx(), 0)
                    .setEdgeSpacing(0, 0, 0)
            )
            // A tap updates the shared selection, price and dialog text that onPayWaysLoaded reads
            // when it builds the dialog.
            this@CoinRechargeActivity.adapter.setOnItemClickListener(object :
                CommonBindingRecyclerViewAdapter.OnItemClickListener<ProductsEntity> {
                override fun onItemClick(position: Int, t: ProductsEntity) {
                    selectedProductId = t.productId ?: 0
                    this@CoinRechargeActivity.adapter.setSelectedProductId(selectedProductId)
                    price = t.price ?: "0"
                    coinCountText = "${t.amount}个靠近币"
                }
            })
        }
        //观察数据
        viewModel.coinRechargeInfo.observe(this) { resource ->
            onMemberInfoLoaded(resource)
        }
        // Both observers are registered before loadCoinRechargeInfo is called, so its result is
        // delivered to onMemberInfoLoaded.
        viewModel.payTypes.observe(
            this
        ) { resource -> onPayWaysLoaded(resource) }
        viewModel.loadCoinRechargeInfo()

        setupAgreementLinks()
    }

    /**
     * A failed request or a null list shows nothing. The dialog is created once and reused, and
     * the price and description are refreshed on each show.
     */
    private fun onPayWaysLoaded(resource: Resource<ZAResponse.ListData<PayType>>) {
        if (resource.isSuccess()) {
            val payTypes = resource.data?.list
            if (payTypes != null) {
                if (payWayDialog == null) {
                    payWayDialog = PayWayDialog(context)
                }
                payWayDialog
                    ?.setDesc(coinCountText)
                    ?.setPrice(price)
                    ?.setPayTypes(payTypes)
                    ?.setOnClickListener { payType: Int ->
                        createPayOrder(
                            payType,
                            selectedProductId,
                            MyBasicProfileCache.getInstance().userId
                        )
                    }
                    ?.show()
            }
        }
    }

    /**
     * Reloads the balance and products after the error view; the result reaches onMemberInfoLoaded
     * through the observer.
     */
    override fun onReload() {
        super.onReload()
        viewModel.loadCoinRechargeInfo()
    }

    override fun onPayCancelled() {
        ToastUtils.showToastText(context, getString(R.string.B0))
    }

    /**
     * A fixed message is shown; msg is not displayed.
     */
    override fun onPayFailed(msg: String?) {
        ToastUtils.showToastText(context, getString(R.string.C0))
    }

    /**
     * baseResponse is passed to launchDelayed on lifecycleScope, so the block is tied to this
     * activity's lifecycle. The block shows a toast and marks success for finish(). It also sends
     * the "action_pay_coin_success" broadcast and dismisses the pay dialog.
     */
    override fun handlePaySuccess(baseResponse: Long) {
        lifecycleScope.launchDelayed(baseResponse) {
            ToastUtils.showToastText(context, getString(R.string.E0))
            paySucceeded = true
            BroadcastUtil.sendBroadcastsWithoutExtras(
                context,
                "action_pay_coin_success"
            )
            payWayDialog?.dismiss()
            // With a non-zero PayPageSource.source the screen closes and returns its result. With
            // 0 it stays open and refreshes the balance.
            if (PayPageSource.source != 0) {
                finish()
            } else {
                viewModel.loadCoinRechargeInfo()
            }
        }
    }

    override fun finish() {
        // A result is set only after a payment succeeds; otherwise the caller gets the Activity
        // default, RESULT_CANCELED.
        if (paySucceeded) {
            val intent = Intent()
            intent.putExtra("object_id", objectId)
            setResult(Activity.RESULT_OK, intent)
        }
        super.finish()
    }

    companion object
}
